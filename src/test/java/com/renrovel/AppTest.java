package com.renrovel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renrovel.activity.MainActivity;
import com.renrovel.activity.SplashActivity;
import com.renrovel.core.DatabaseManager;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helpers: each Robolectric test gets a fresh application and data folder, while the app's
 * DatabaseManager singleton would keep the previous test's; and the main screen is reached from
 * the app's start.
 */
public final class AppTest {

	public static void forgetDatabase() throws Exception {
		Field instance = DatabaseManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Launches SplashActivity, lets its animation end and opens the MainActivity it starts. */
	public static ActivityController<MainActivity> startApp() throws Exception {
		forgetDatabase();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup();
	}
}
