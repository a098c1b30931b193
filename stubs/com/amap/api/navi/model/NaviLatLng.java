// Stand-in for the map vendor's SDK, which can't be had here: a point of a route; (0, 0) is the point not yet set.
package com.amap.api.navi.model;

import com.amap.api.services.core.LatLonPoint;

public class NaviLatLng extends LatLonPoint {
	public NaviLatLng() {
		this(0, 0);
	}

	public NaviLatLng(double latitude, double longitude) {
		super(latitude, longitude);
	}
}
