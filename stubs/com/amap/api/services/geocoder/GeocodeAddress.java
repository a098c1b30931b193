// Stand-in for the map vendor's SDK, which can't be had here: one address that the geocoder found.
package com.amap.api.services.geocoder;

import android.location.Address;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
	private final LatLonPoint point;
	private final String formatAddress;

	GeocodeAddress(Address address) {
		point = new LatLonPoint(address.getLatitude(), address.getLongitude());
		formatAddress = address.getAddressLine(0);
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getFormatAddress() {
		return formatAddress;
	}
}
