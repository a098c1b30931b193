// Stand-in for the map vendor's SDK, which can't be had here: the navigation map view, a renderer, is a plain view here.
package com.amap.api.navi;

import android.content.Context;
import android.view.View;

public class AMapNaviView extends View {
	public AMapNaviView(Context context) {
		super(context);
	}
}
