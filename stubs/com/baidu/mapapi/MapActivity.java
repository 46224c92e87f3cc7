// Stand-in for the Baidu map SDK's map activity base class; it only checks that a map manager is
// given. The map renderer itself is not rebuilt.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	/** Attaches this activity to an initialised map manager; false when there is none. */
	protected boolean initMapActivity(BMapManager mapManager) {
		return mapManager != null;
	}

	protected abstract boolean isRouteDisplayed();
}
