/*
 * Shows the splash layout without a title bar and fades its root view from 30% to full opacity
 * over 1500 ms. The SplashAnimationListener built with this activity receives the animation's
 * callbacks, and AppTest waits two seconds to get past this fade.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Start screen: fades the splash in, then SplashAnimationListener opens the main screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requesting a window feature after the content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题栏
		setContentView(R.layout.splash);

		Animation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(1500);
		animation.setAnimationListener(new SplashAnimationListener(this));
		findViewById(R.id.splash_layout).startAnimation(animation);
	}
}
