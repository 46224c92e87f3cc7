// Stand-in for the Baidu location SDK's location fix; it wraps a platform
// android.location.Location and exposes its latitude and longitude.
package com.baidu.location;

import android.location.Location;

public class a {
	private final double latitude;
	private final double longitude;

	public a(Location location) {
		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();
	}

	/** Latitude in degrees. */
	public double a() {
		return latitude;
	}

	/** Longitude in degrees. */
	public double b() {
		return longitude;
	}
}
