/*
 * Each click starts a new ACTION_VIEW intent for a fixed web address, from the MoreActivity given
 * at construction.
 */
package com.renrovel.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the feedback address from MoreActivity in whatever app handles ACTION_VIEW.
 */
final class QuestionEntryListener implements View.OnClickListener {

	final MoreActivity activity;

	QuestionEntryListener(MoreActivity moreActivity) {
		this.activity = moreActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/"));
		// Throws ActivityNotFoundException when no installed app handles the intent; nothing here
		// catches it.
		this.activity.startActivity(intent);
	}
}
