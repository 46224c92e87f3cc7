/*
 * Holds the icon, title bars and text views looked up from one search result row, so the adapter
 * can fill them. The byte constructor only forwards to the private one.
 */
package com.renrovel.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SearchTestViewHolder {
	final SearchTestActivity activity;

	TextView lineNameView;

	LinearLayout endTitleLayout;

	TextView endSiteNameTitleView;

	TextView endSiteNameView;

	LinearLayout startTitleLayout;

	TextView siteCountView;

	TextView startSiteNameView;

	ImageView icon;

	private SearchTestViewHolder(SearchTestActivity searchTestActivity) {
		this.activity = searchTestActivity;
	}

	SearchTestViewHolder(SearchTestActivity searchTestActivity, byte ignored) {
		this(searchTestActivity);
	}

}
