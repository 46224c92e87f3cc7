// Stand-in for the Baidu map SDK's manager: the map engine is not rebuilt, so init, start and
// stop only answer true; it owns one MKLocationManager, and destroy() removes every location
// request left.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final MKLocationManager locationManager;

	public BMapManager(Context context) {
		this.locationManager = new MKLocationManager(context);
	}

	/**
	 * Ignores key and listener; Baidu's SDK reports key checks through it.
	 */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
		locationManager.removeAll();
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
