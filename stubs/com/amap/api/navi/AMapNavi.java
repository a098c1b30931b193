// Stand-in for the map vendor's SDK, which can't be had here: route planning is the vendor's server's work, so this
// plain stand-in plans a drive route whenever it has a start and an end point, and answers its
// listener on the main thread; navigation starts on a planned route.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;
	/** The SDK's codes of a route without a start or an end point. */
	static final int START_POINT_ERROR = 3;
	static final int END_POINT_ERROR = 6;
	private static AMapNavi instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapNaviListener listener;
	private boolean routePlanned;

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		this.listener = listener;
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		if (this.listener == listener) {
			this.listener = null;
		}
	}

	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
			List<NaviLatLng> wayPoints, int strategy) {
		final int code = !hasPoint(from) ? START_POINT_ERROR : !hasPoint(to) ? END_POINT_ERROR : 0;
		routePlanned = code == 0;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (code == 0) {
					listener.onCalculateRouteSuccess();
				} else {
					listener.onCalculateRouteFailure(code);
				}
			}
		});
		return routePlanned;
	}

	public boolean startNavi(int naviType) {
		return routePlanned;
	}

	private static boolean hasPoint(List<NaviLatLng> points) {
		if (points == null || points.isEmpty()) {
			return false;
		}
		NaviLatLng point = points.get(0);
		return point.getLatitude() != 0 || point.getLongitude() != 0;
	}
}
