/*
 * Checks that the location screen's map starts at zoom 15 and recentres on simulated GPS fixes
 * only while the activity is resumed. Fixes that arrive after onPause leave the centre unchanged,
 * whether or not onStop follows, and fixes move it again after resume.
 */
package com.renrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.renrovel.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaiduLocationActivityTest {
	/**
	 * Feeds one GPS fix, stamped with the current time, to the shadow LocationManager, then idles
	 * the main looper so listeners posted there run before the caller asserts.
	 */
	private static void fix(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) SettingsMoreTest.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mapOpensAtZoom15AndFollowsFixesWhileStarted() throws Exception {
		shadowOf(SettingsMoreTest.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		AppTest.startApp().get().findViewById(R.id.locationButton).performClick();
		ActivityController<BaiduLocationActivity> c = AppTest.open(BaiduLocationActivity.class);
		// The MapView is taken as the first child of the content view, so this test depends on
		// that layout order.
		MapView map = (MapView) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(15, map.getZoomLevel());

		// GeoPoint holds microdegrees: 39.90625 × 1,000,000 = 39906250. The degrees used are exact
		// binary fractions, so these products compare exactly.
		GeoPoint here = new GeoPoint(39906250, 116406250);
		fix(39.90625, 116.40625);
		assertEquals(here, map.getMapCenter());
		c.pause();
		fix(31.25, 121.5);
		assertEquals(here, map.getMapCenter());
		c.resume(); // paused and resumed without a stop, as under a dialog
		fix(30.5, 114.25);
		assertEquals(new GeoPoint(30500000, 114250000), map.getMapCenter());
		here = map.getMapCenter();
		c.pause();
		c.stop();
		fix(31.25, 121.5);
		assertEquals(here, map.getMapCenter());
		c.restart().resume();
		// A negative longitude gives negative microdegrees: -121.5 becomes -121500000.
		fix(31.25, -121.5);
		assertEquals(new GeoPoint(31250000, -121500000), map.getMapCenter());
	}
}
