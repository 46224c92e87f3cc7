// Stand-in for the Baidu map SDK's manager: it keeps the key and listener given to init, a
// started flag, and one MKLocationManager; destroy() removes every location request left.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final Context context;
	private final MKLocationManager locationManager;
	private String key;
	private MKGeneralListener generalListener;
	private boolean started;

	public BMapManager(Context context) {
		this.context = context;
		this.locationManager = new MKLocationManager(context);
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		this.generalListener = listener;
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		started = false;
		locationManager.removeAll();
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
