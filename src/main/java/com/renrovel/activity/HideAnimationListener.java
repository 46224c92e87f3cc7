/*
 * Removes the main activity's menu layout once an animation ends. GONE rather than INVISIBLE means
 * it no longer takes layout space; start and repeat events are ignored.
 */
package com.renrovel.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener
  implements Animation.AnimationListener
{
	
	final MainActivity activity;

	HideAnimationListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	public final void onAnimationEnd(Animation animation) {
	    this.activity.menuLayout.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
