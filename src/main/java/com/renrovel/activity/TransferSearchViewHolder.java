/*
 * Holds the icon, title bars and text views found in one transfer result row, so the adapter can
 * fill them. The byte constructor only forwards to the private one.
 */
package com.renrovel.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TransferSearchViewHolder {
	final TransferSearchActivity activity;

	TextView lineNameView;

	LinearLayout endTitleLayout;

	TextView endSiteNameTitleView;

	TextView endSiteNameView;

	LinearLayout startTitleLayout;

	TextView siteCountView;

	TextView startSiteNameView;

	ImageView icon;

	private TransferSearchViewHolder(TransferSearchActivity transferSearchActivity) {
		this.activity = transferSearchActivity;
	}

	TransferSearchViewHolder(TransferSearchActivity transferSearchActivity, byte ignored) {
		this(transferSearchActivity);
	}

}
