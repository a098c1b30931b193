// Stand-in for the map vendor's SDK, which can't be had here: hands the look-up of an address within its city on
// to the platform's Geocoder and answers its listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	/** The SDK's code for a service that returned no answer. */
	static final int SERVICE_FAILED = 33;
	private static final int MAX_RESULTS = 5;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	public GeocodeSearch(Context context) {
		this.context = context;
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		String name = query.city == null ? query.locationName : query.city + " " + query.locationName;
		new Geocoder(context).getFromLocationName(name, MAX_RESULTS, new Geocoder.GeocodeListener() {
			@Override
			public void onGeocode(List<Address> addresses) {
				List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
				for (Address address : addresses) {
					found.add(new GeocodeAddress(address));
				}
				answer(new GeocodeResult(found), 0);
			}

			@Override
			public void onError(String message) {
				answer(null, SERVICE_FAILED);
			}
		});
	}

	private void answer(final GeocodeResult result, final int rCode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGeocodeSearched(result, rCode);
			}
		});
	}
}
