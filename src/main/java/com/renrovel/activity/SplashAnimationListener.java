/*
 * Moves on from the splash animation: when it ends, MainActivity is started and the splash
 * activity is finished, so Back from the main screen does not return to it.
 */
package com.renrovel.activity;

import android.content.Intent;
import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {

	final SplashActivity splashActivity;

	SplashAnimationListener(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		Intent intent = new Intent(splashActivity, MainActivity.class);
		splashActivity.startActivity(intent);
		splashActivity.finish();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
