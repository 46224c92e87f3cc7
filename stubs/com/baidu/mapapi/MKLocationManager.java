// Stand-in for the Baidu map SDK's location manager. It hands on to the platform
// android.location.LocationManager for the enabled providers (0 = GPS, 1 = network), keeping
// one platform listener per app listener so a second request with the same listener does not
// register twice and removeUpdates really unregisters.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MKLocationManager {
	private final Context context;
	private final Set<String> providers = new LinkedHashSet<>();
	private final Map<LocationListener, android.location.LocationListener> registered = new LinkedHashMap<>();

	MKLocationManager(Context context) {
		this.context = context;
	}

	/** Enables a provider: 0 is GPS, 1 is network. Other numbers are ignored. */
	public boolean enableProvider(int provider) {
		if (provider == 0) {
			providers.add(LocationManager.GPS_PROVIDER);
		} else if (provider == 1) {
			providers.add(LocationManager.NETWORK_PROVIDER);
		} else {
			return false;
		}
		return true;
	}

	public void requestLocationUpdates(final LocationListener listener) {
		if (listener == null || registered.containsKey(listener)) {
			return;
		}
		android.location.LocationListener platformListener = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		LocationManager manager = platformManager();
		List<String> existing = manager.getAllProviders();
		for (String provider : providers) {
			if (existing.contains(provider)) {
				manager.requestLocationUpdates(provider, 0L, 0f, platformListener, Looper.getMainLooper());
			}
		}
		registered.put(listener, platformListener);
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener platformListener = registered.remove(listener);
		if (platformListener != null) {
			platformManager().removeUpdates(platformListener);
		}
	}

	void removeAll() {
		for (LocationListener listener : new ArrayList<>(registered.keySet())) {
			removeUpdates(listener);
		}
	}

	private LocationManager platformManager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
}
