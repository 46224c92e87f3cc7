// Stand-in for the Baidu map SDK's "my location" overlay; the renderer that would draw the
// position is not rebuilt.
package com.baidu.mapapi;

import android.content.Context;

public class MyLocationOverlay {
	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableMyLocation() {
		return true;
	}
}
