/*
 * Checks that the splash screen, after two seconds of main-looper time, starts MainActivity and
 * finishes itself. It then builds main from that very intent and prints the text it shows; the
 * printed text is not asserted.
 */
package com.renrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void splashEndOpensMainScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Only two seconds of scheduled work are run; a longer splash delay would leave no started
		// intent, and next.getComponent() would then throw.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Main is built from the splash's own intent, so it gets whatever extras the splash put in
		// it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("Started " + main.getLocalClassName() + ", showing: "
				+ ShadowView.innerText(main.getWindow().getDecorView()));
	}
}
