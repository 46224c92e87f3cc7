// Stand-in for the Baidu location SDK's client. b() starts it: it hands on to the platform
// android.location.LocationManager, asking the network provider (and the GPS provider when the
// options opened GPS) for updates on the main looper; each Location reported reaches every
// registered listener as a new a(location). a() stops it by removing those updates.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class c {
	private final Context context;
	private final List<b> listeners = new ArrayList<>();
	private h option = new h();
	private boolean started;

	private final android.location.LocationListener platformListener = new android.location.LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			for (b listener : new ArrayList<>(listeners)) {
				listener.a(new a(location));
			}
		}
	};

	public c(Context context) {
		this.context = context;
	}

	/** Sets the options used by the next start. */
	public void a(h option) {
		this.option = option;
	}

	/** Registers a listener for location fixes. */
	public void a(b listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Start: requests updates from the platform location manager. */
	public void b() {
		LocationManager manager = locationManager();
		List<String> providers = manager.getAllProviders();
		if (option.openGps && providers.contains(LocationManager.GPS_PROVIDER)) {
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, platformListener,
					Looper.getMainLooper());
		}
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, platformListener,
					Looper.getMainLooper());
		}
		started = true;
	}

	/** Stop: removes the platform updates. */
	public void a() {
		if (started) {
			locationManager().removeUpdates(platformListener);
			started = false;
		}
	}

	private LocationManager locationManager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
}
