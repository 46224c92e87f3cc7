/*
 * Static Robolectric helpers with no state of their own. startApp goes from a reset database
 * singleton through the splash to a set-up MainActivity. started and open take the next intent the
 * app asked to start, and open builds that activity from that very intent so its extras arrive.
 * getNextStartedActivity removes each intent it returns, so calls must follow the order in which
 * screens are started.
 */
package com.renrovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.os.Looper;

import com.renrovel.activity.MainActivity;
import com.renrovel.activity.SplashActivity;
import com.renrovel.core.DatabaseManager;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helpers: each Robolectric test gets a fresh application and data folder, while the app's
 * DatabaseManager singleton would keep the previous test's; and the main screen is reached from
 * the app's start; and the screens it starts are opened as it starts them.
 */
public final class AppTest {

	public static void forgetDatabase() throws Exception {
		// Ties this helper to the private static field name instance; renaming that field makes
		// getDeclaredField throw NoSuchFieldException.
		Field instance = DatabaseManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Launches SplashActivity, lets its animation end and opens the MainActivity it starts. */
	public static ActivityController<MainActivity> startApp() throws Exception {
		forgetDatabase();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Two seconds covers the 1500 ms fade in SplashActivity.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return open(MainActivity.class);
	}

	/** The next activity the app started, checked to be of class c. */
	public static Intent started(Class<?> c) {
		shadowOf(Looper.getMainLooper()).idle();
		// If nothing was started this is null, and the getComponent call on it throws, which fails
		// the test.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Builds and sets up the next activity the app started, checked to be of class c. */
	public static <T extends Activity> ActivityController<T> open(Class<T> c) {
		return Robolectric.buildActivity(c, started(c)).setup();
	}
}
