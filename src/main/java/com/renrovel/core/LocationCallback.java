/*
 * Receives each location forwarded by BaiduLocationListener, typed as Object.
 */
package com.renrovel.core;

public interface LocationCallback {
	void onLocationReceived(Object object);
}
