package com.renrovel.activity;

import android.view.View;

/**
 * Click handler that closes the given SiteDetailsActivity by calling its finish().
 */
final class FinishClickListener2 implements View.OnClickListener {
	final SiteDetailsActivity activity;
	FinishClickListener2(SiteDetailsActivity detailsActivity) {
		activity = detailsActivity;
	}

	public final void onClick(final View view) {
		this.activity.finish();
	}
}
