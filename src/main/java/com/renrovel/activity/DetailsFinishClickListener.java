/*
 * Bound at construction to one SiteDetailsActivity; any click on its view ends that activity, so
 * the screen beneath it in the task shows again.
 */
package com.renrovel.activity;

import android.view.View;

/**
 * Click handler that closes the given SiteDetailsActivity by calling its finish().
 */
final class DetailsFinishClickListener implements View.OnClickListener {
	final SiteDetailsActivity activity;
	DetailsFinishClickListener(SiteDetailsActivity detailsActivity) {
		activity = detailsActivity;
	}

	public final void onClick(final View view) {
		this.activity.finish();
	}
}
