/*
 * Launches GdNaviLocation under Robolectric and feeds it a device fix and a geocoder answer.
 * PlaceGeocoder replaces the platform Geocoder and keeps its answer, a one-time error and the last
 * query in static fields shared across tests. start sets the network provider on or off and queues
 * the place. It then builds the activity, delivers the fix and drains the main looper, in that
 * order. launch reads its four inputs from system properties and prints the toast, the next
 * activity and whether the activity finished.
 */
package com.norlevik.platform.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts GdNaviLocation as Android would, with Robolectric as the host:
 * mvn -q test -Dtest=Launch -Dlocation=天安门 -Dcity=北京 -Dfix=39.98,116.31 -Dplace=39.9087,116.3975
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Launch.PlaceGeocoder.class)
public class Launch {

	/** The platform geocoder, answering with the place given, or with the error given once. */
	@Implements(Geocoder.class)
	public static class PlaceGeocoder {
		/**
		 * start resets this list every time; an empty list makes the lookup succeed with no
		 * addresses.
		 */
		static List<Address> places = new ArrayList<Address>();
		/**
		 * When this is set, the next lookup fails with this message and the field is cleared, so
		 * only one call fails.
		 */
		static String error;
		/**
		 * Holds the last name looked up, so tests can check how the query was built.
		 */
		static String asked;

		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
			asked = name;
			if (error != null) {
				listener.onError(error);
				error = null;
			} else {
				listener.onGeocode(places);
			}
		}
	}

	/** Hands the network provider the fix "lat,lon" (none: it stays off), has the geocoder find the place, launches. */
	static GdNaviLocation start(String location, String city, String fix, String place) {
		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		// A null fix turns the provider off, which drives the no-location failure.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, fix != null);
		PlaceGeocoder.places = new ArrayList<Address>();
		if (place != null) {
			// For example "39.9087,116.3975" gives latitude 39.9087 and longitude 116.3975. No
			// address line is set.
			String[] latLon = place.split(",");
			Address address = new Address(Locale.CHINA);
			address.setLatitude(Double.parseDouble(latLon[0]));
			address.setLongitude(Double.parseDouble(latLon[1]));
			PlaceGeocoder.places.add(address);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GdNaviLocation.class)
				.putExtra("location", location).putExtra("city", city);
		// setup() runs create, start and resume, so any location request made in those callbacks
		// is registered before the fix below is delivered.
		GdNaviLocation activity = Robolectric.buildActivity(GdNaviLocation.class, intent).setup().get();
		if (fix != null) {
			String[] latLon = fix.split(",");
			Location here = new Location(LocationManager.NETWORK_PROVIDER);
			here.setLatitude(Double.parseDouble(latLon[0]));
			here.setLongitude(Double.parseDouble(latLon[1]));
			shadowOf(manager).simulateLocation(here);
		}
		// Runs the work posted to the main thread, such as the geocoder and route answers sent
		// through Handlers, so the whole chain is done before the caller checks results.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void launch() {
		// A missing property arrives as null, so a run without -Dfix or -Dplace takes a failure
		// path.
		GdNaviLocation activity = start(System.getProperty("location"), System.getProperty("city"),
				System.getProperty("fix"), System.getProperty("place"));
		if (ShadowToast.shownToastCount() > 0) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("started: " + (next == null ? "none" : next.getComponent().getClassName()));
		System.out.println("GdNaviLocation finished: " + activity.isFinishing());
	}
}
