/*
 * Relays each location the Baidu SDK delivers to the callback held by the LocationLoader that
 * registered this listener.
 */
package com.renrovel.core;

import com.baidu.location.a;
import com.baidu.location.b;

final class BaiduLocationListener implements b {
    final LocationLoader loader;

    BaiduLocationListener(LocationLoader loader) {
        this.loader = loader;
    }

    public final void a(a location) {
        loader.callback.onLocationReceived(location);
    }
}
