// Stand-in for the Baidu map SDK's "my location" overlay; it only records that showing the
// position was switched on (the renderer that would draw it is not rebuilt).
package com.baidu.mapapi;

import android.content.Context;

public class MyLocationOverlay {
	private boolean myLocationEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableMyLocation() {
		myLocationEnabled = true;
		return true;
	}
}
