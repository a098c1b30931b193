/*
 * Resolves a destination name to coordinates and plans a driving route from the device's current
 * position, then hands over to SimpleViewActivity. onCreate reads the place name and city from the
 * intent and calls calculateRoute, which asks the location proxy for a fix. The location listener
 * stores the start point and calls getLatlon, whose asynchronous geocode result arrives in
 * onGeocodeSearched. That callback sets the end point, registers this activity as the navi
 * listener and requests the drive route; onCalculateRouteSuccess or onCalculateRouteFailure then
 * closes the screen. A failure at most steps of the chain shows a toast and finishes, and
 * onDestroy detaches the navi listener and the location proxy.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norlevik.m.ljsspsc.R;

import java.util.ArrayList;

public class GdNaviLocation extends Activity implements AMapNaviListener,
		AMapNaviViewListener, GeocodeSearch.OnGeocodeSearchListener {
	private Context context;
	private TextView jwdTextView;
	private String addressName;
	private String weizhi;
	private GeocodeSearch geocoderSearch;
	private ProgressDialog progDialog = null;// 弹出框
	/**
	 * Set to true by the location listener on a good fix; calculateRoute reads it to decide
	 * whether to request a fix or only clear the flag.
	 */
	private boolean mIsGetGPS = false;// 默认 false
	// 利用位置服务获得经纬度
	private LocationManagerProxy mLocationManger;

	/**
	 * Both points start as default NaviLatLng values; mNaviStart is replaced by the location fix
	 * and mNaviEnd by the first geocode hit before any route is requested.
	 */
	private NaviLatLng mNaviStart = new NaviLatLng();
	private NaviLatLng mNaviEnd = new NaviLatLng();
	/**
	 * calculateDriveRoute takes lists, so onGeocodeSearched appends the single start and end point
	 * here just before the call.
	 */
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	// 要查询的位置
	private String locationString = "天安门";
	private ProgressDialog mGPSProgressDialog;
	private ProgressDialog mRouteCalculatorProgressDialog;

	private String city = "北京";

	// define the listener
	private AMapLocationListener mLocationListener = new AMapLocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location location) {
		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			// A fix counts as usable only when a location arrives and its error code is 0;
			// anything else ends the activity, since no route can start without a start point.
			if (location != null
					&& location.getAMapException().getErrorCode() == 0) {
				// 以当前定位结果作为起始点
				mIsGetGPS = true;
				mNaviStart = new NaviLatLng(location.getLatitude(),
						location.getLongitude());
				// Latitude and longitude are appended with no separator, so 39.9 and 116.4 give
				// "位置39.9116.4".
				weizhi = "位置" + mNaviStart.getLatitude()
						+ mNaviStart.getLongitude();
				// Geocoding starts only after the start point is known, so the route request in
				// onGeocodeSearched never runs before mNaviStart holds the fix.
				getLatlon(locationString);

			} else {
				showToast("定位出现异常,无法导航");
				finish();
			}
		}
	};

	// 计算路线

	private void calculateRoute() {
		// With the flag false one fix is requested; after a successful fix a call only clears the
		// flag. So the sequence call, fix, call, call requests, skips, then requests again.
		if (!mIsGetGPS) {

			mLocationManger = LocationManagerProxy.getInstance(this);
			// minTime 为 -1 时只定位一次，minDistance 为最短定位距离
			mLocationManger.requestLocationData("lbs",
					-1, 15, mLocationListener);

		} else {
			mIsGetGPS = false;
		}

	}

	/**
	 * 显示进度条对话框 展示正在获取地址的进度框
	 */
	public void showDialog() {
		// progDialog is created in onCreate, so this must not run before onCreate.
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在获取地址");
		progDialog.show();
	}

	/**
	 * 隐藏进度条对话框
	 */
	public void dismissDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	/**
	 * 显示进度条对话框 展示定位的进度框
	 */
	private void showGPSProgressDialog() {
		// The GPS dialog is created lazily and reused, so repeated calls reconfigure and reshow
		// the same instance.
		if (mGPSProgressDialog == null) {
			mGPSProgressDialog = new ProgressDialog(this);
		}
		mGPSProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mGPSProgressDialog.setIndeterminate(false);
		mGPSProgressDialog.setCancelable(true);
		mGPSProgressDialog.setMessage("定位中...");
		mGPSProgressDialog.show();
	}

	/**
	 * 隐藏定位进度条对话框
	 */
	private void dissmissGPSProgressDialog() {
		if (mGPSProgressDialog != null) {
			mGPSProgressDialog.dismiss();
		}
	}

	/**
	 * 弹出消息
	 * 
	 * @param message
	 *            要弹出的消息
	 */
	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra returns null for a missing extra, so a caller that omits either extra
		// replaces the default with null; both values feed the query in getLatlon.
		locationString = getIntent().getStringExtra(
				"location");
		city = getIntent().getStringExtra("city");
		// 地址解析回调
		geocoderSearch = new GeocodeSearch(this);
		// The listener is attached before calculateRoute runs, so the geocode result requested
		// later in the chain reaches onGeocodeSearched.
		geocoderSearch.setOnGeocodeSearchListener(this);

		progDialog = new ProgressDialog(this);// 初始化弹出的地址框
		this.context = this;
		setContentView(R.layout.test);

		calculateRoute();
		// 语音
		TTSController.getInstance(this).startSpeaking();

	}

	// 地址转经纬度回调

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// 0 is the success code here; only then is the hit list examined.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {

				// Only the first hit is used, even when the query matches several places.
				GeocodeAddress address = result.getGeocodeAddressList().get(0);

				addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
						+ address.getFormatAddress();
				mNaviEnd = new NaviLatLng(address.getLatLonPoint()
						.getLatitude(), address.getLatLonPoint()
						.getLongitude());
				Log.d("获取的位置信息", addressName);

				// 路线
				mStartPoints.add(mNaviStart);
				mEndPoints.add(mNaviEnd);
				String routeText = "开始地址" + mNaviStart.getLatitude()
						+ mNaviStart.getLongitude() + "结束地址"
						+ mNaviEnd.getLatitude() + mNaviEnd.getLongitude();
				Log.d("位置", routeText);
				// The route dialog is created here, just before the navi listener is registered,
				// so the route callbacks that dismiss it find it non-null.
				mRouteCalculatorProgressDialog = new ProgressDialog(context);
				mRouteCalculatorProgressDialog.setCancelable(true);
				// Registering before calculateDriveRoute ensures the success or failure callback
				// is delivered to this activity.
				AMapNavi.getInstance(context).setAMapNaviListener(this);
				// 驾车路线规划，不设途经点，使用默认策略
				AMapNavi.getInstance(context).calculateDriveRoute(mStartPoints,
						mEndPoints, null, AMapNavi.DrivingDefault);
				mRouteCalculatorProgressDialog.show();
			} else {
				showToast("抱歉，此地址无法导航");

				finish();
			}
		} else if (rCode == 27) {
			// Code 27 shows its message and finishes; code 32 only shows a toast and leaves the
			// activity open; every other nonzero code falls to the last branch and finishes.
			showToast("未知的主机，不能获取地址");

			finish();
		} else if (rCode == 32) {
			showToast("服务器异常");
		} else {
			if (rCode == 21) {
				showToast("抱歉，操作异常");
			} else if (rCode == 22) {
				showToast("抱歉，连接存在异常，请检查网络是否通畅");
			} else if (rCode == 23) {
				showToast("连接超时");
			} else if (rCode == 24) {
				showToast("抱歉,找不到对应的地址");
			} else if (rCode == 25) {
				showToast("抱歉，发生异常");

			} else if (rCode == 26) {
				showToast("抱歉，访问的地址有错误");
			} else if (rCode == 28) {
				showToast("抱歉，连接服务器失败");

			} else if (rCode == 30) {
				showToast("抱歉，网络通讯发生异常");

			} else if (rCode == 31) {
				showToast("抱歉，服务器异常");

			} else if (rCode == 33) {
				showToast("抱歉，服务返回信息失败");

			} else if (rCode == 34) {
				showToast("抱歉，服务维护中，请稍后");

			} else if (rCode == 36) {
				showToast("抱歉，请求有误");
			} else {
				showToast("抱歉，服务出错");

			}
			finish();
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
	}

	// 导航回调

	/**
	 * 定位结果回调
	 * 
	 * @param arg0
	 *            位置信息类
	 */
	@Override
	public void onLocationChange(AMapNaviLocation arg0) {

	}

	/**
	 * 启动导航后回调函数
	 * 
	 * @param arg0
	 *            得到的状态
	 */
	@Override
	public void onStartNavi(int arg0) {

	}

	/**
	 * 当GPS状态发生变化时回调此方法
	 * 
	 * @param arg0
	 *            GPS是否开启
	 */
	@Override
	public void onGpsOpenStatus(boolean arg0) {

	}

	/**
	 * 模拟导航停止时回调该方法
	 */
	@Override
	public void onEndEmulatorNavi() {

	}

	/**
	 * 导航播报文字回调
	 */
	@Override
	public void onGetNavigationText(int arg0, String arg1) {
	}

	/**
	 * 因交通拥堵重新计算路线时回调
	 */
	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	/**
	 * 偏航后重新计算路线时回调
	 */
	@Override
	public void onReCalculateRouteForYaw() {
	}

	/**
	 * 到达途径点时回调函数
	 * 
	 * @param way
	 *            是第几个点
	 */
	@Override
	public void onArrivedWayPoint(int way) {

	}

	/**
	 * 底部导航栏点击退出事件。
	 */
	@Override
	public void onNaviCancel() {

	}

	/**
	 * 路线计算失败回调方法 关闭该窗口
	 */
	@Override
	public void onCalculateRouteFailure(int arg0) {
		// The error code from the navi engine is shown as is before the screen closes.
		showToast("规划失败,错误码" + arg0);
		mRouteCalculatorProgressDialog.dismiss();
		finish();
	}

	/**
	 * 地图模式改变的时候执行。
	 */
	@Override
	public void onNaviMapMode(int arg0) {

	}

	/**
	 * 底部导航栏的左侧就是转弯的按钮
	 */
	@Override
	public void onNaviTurnClick() {

	}

	/**
	 * 路线计算成功，进入导航页面
	 */
	@Override
	public void onCalculateRouteSuccess() {
		mRouteCalculatorProgressDialog.dismiss();
		// The intent carries no extras; finish() afterwards removes this screen so back navigation
		// skips it.
		Intent intent = new Intent(this, SimpleViewActivity.class);
		startActivity(intent);
		finish();

	}

	/**
	 * 底部导航栏的右侧下一个道路的按钮
	 */
	@Override
	public void onNextRoadClick() {

	}

	/**
	 * 右边查看全程按钮
	 */
	@Override
	public void onScanViewButtonClick() {

	}

	/**
	 * 到达目的后回调函数
	 */
	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onLockMap(boolean arg0) {

	}

	/**
	 * 初始化失败回调函数
	 */
	@Override
	public void onInitNaviFailure() {

	}

	/**
	 * 初始化成功回调函数
	 */
	@Override
	public void onInitNaviSuccess() {

	}

	/**
	 * 导航信息更新回调函数
	 * 
	 * @param arg0
	 *            导航信息
	 */
	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {

	}

	/**
	 * 用来更新，导航过程中UI信息
	 */
	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {

	}

	/**
	 * 底部导航栏的设置按钮
	 */
	@Override
	public void onNaviSetting() {

	}

	/**
	 * 当前交通状态更新回调函数
	 */
	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches this activity from the navi instance it registered with in onGeocodeSearched,
		// so later route events do not reach a destroyed activity.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		// mLocationManger exists only if calculateRoute requested a fix.
		if (mLocationManger != null) {
			mLocationManger.destroy();
		}
	}

	/**
	 * 响应地理编码 根据地址获取经纬度
	 */
	public void getLatlon(String locationName) {

		// The city argument narrows the geocode to that city.
		GeocodeQuery query = new GeocodeQuery(locationName, city);// 第一个参数表示地址，第二个参数表示查询城市
		// Returns at once; the result is delivered to onGeocodeSearched through the listener set
		// in onCreate.
		geocoderSearch.getFromLocationNameAsyn(query);// 设置异步查询地址
	}

}
