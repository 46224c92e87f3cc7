package com.renrovel.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

/**
 * Keeps the three tab titles and their cursors in step with the pager page.
 */
final class SearchSubwayPageListener
  implements ViewPager.OnPageChangeListener
{
	
	final SearchSubwayActivity activity;

	SearchSubwayPageListener(SearchSubwayActivity searchSubwayActivity) {
		this.activity = searchSubwayActivity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// currentTab is set for any position, but positions other than 0, 1 and 2 leave the
		// colours unchanged.
		this.activity.currentTab = position;
		if (position == 0) {
			// The selected tab gets opaque red (-65536) for its text and cursor. The others get
			// opaque black (-16777216) text and a light grey cursor.
			this.activity.routeTab.setTextColor(-65536);
			this.activity.routeCursor.setBackgroundColor(-65536);
			this.activity.transferTab.setTextColor(-16777216);
			this.activity.transferCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
			this.activity.siteTab.setTextColor(-16777216);
			this.activity.siteCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
		} else if (position == 1) {
			this.activity.routeTab.setTextColor(-16777216);
			this.activity.routeCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
			this.activity.transferTab.setTextColor(-65536);
			this.activity.transferCursor.setBackgroundColor(-65536);
			this.activity.siteTab.setTextColor(-16777216);
			this.activity.siteCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
		} else if (position == 2) {
			this.activity.routeTab.setTextColor(-16777216);
			this.activity.routeCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
			this.activity.transferTab.setTextColor(-16777216);
			this.activity.transferCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
			this.activity.siteTab.setTextColor(-65536);
			this.activity.siteCursor.setBackgroundColor(-65536);
		}
	}
}
