// Stand-in for the Baidu map SDK's map activity base class; it only remembers the map manager
// it was attached to. The map renderer itself is not rebuilt.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	private BMapManager mapManager;

	/** Attaches this activity to an initialised map manager; false when there is none. */
	protected boolean initMapActivity(BMapManager mapManager) {
		this.mapManager = mapManager;
		return mapManager != null;
	}

	protected abstract boolean isRouteDisplayed();
}
