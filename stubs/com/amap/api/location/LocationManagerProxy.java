// Stand-in for the map vendor's SDK, which can't be had here: hands location requests on to the platform's
// LocationManager, "lbs" being its network provider; a negative minTime asks for one fix only.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationManagerProxy {
	/** Error code of a fix asked of a provider that is off. */
	static final int PROVIDER_OFF = 12;
	private final LocationManager manager;
	private LocationListener request;

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationData(String provider, final long minTime, float minDistance,
			final AMapLocationListener listener) {
		String name = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		if (!manager.isProviderEnabled(name)) {
			listener.onLocationChanged(new AMapLocation(new Location(name), PROVIDER_OFF));
			return;
		}
		request = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (minTime < 0) {
					manager.removeUpdates(this);
				}
				listener.onLocationChanged(new AMapLocation(location, 0));
			}
		};
		manager.requestLocationUpdates(name, Math.max(minTime, 0), minDistance, request, Looper.getMainLooper());
	}

	/** Stops the updates that this proxy asked for. */
	public void destroy() {
		if (request != null) {
			manager.removeUpdates(request);
		}
	}
}
