// Stand-in for the map vendor's SDK, which can't be had here: the listener that gets the SDK's location fixes.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
