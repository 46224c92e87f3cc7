/*
 * Keeps the three tab headers of the subway search screen in step with its view pager. When a page
 * is selected, it records the index in currentTab and highlights the matching tab: pages 0, 1 and
 * 2 map to the route, transfer and site tabs. Any other index only updates currentTab. Scroll
 * callbacks are ignored.
 */
package com.renrovel.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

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

	/**
	 * Each branch sets all three tabs, so no tab keeps the highlight from an earlier selection.
	 */
	public final void onPageSelected(int position) {
		this.activity.currentTab = position;
		if (position == 0) {
			// The selected tab gets red text and cursor. The others get black text and a light
			// grey cursor.
			this.activity.routeTab.setTextColor(Color.RED);
			this.activity.routeCursor.setBackgroundColor(Color.RED);
			this.activity.transferTab.setTextColor(Color.BLACK);
			this.activity.transferCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
			this.activity.siteTab.setTextColor(Color.BLACK);
			this.activity.siteCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
		} else if (position == 1) {
			this.activity.routeTab.setTextColor(Color.BLACK);
			this.activity.routeCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
			this.activity.transferTab.setTextColor(Color.RED);
			this.activity.transferCursor.setBackgroundColor(Color.RED);
			this.activity.siteTab.setTextColor(Color.BLACK);
			this.activity.siteCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
		} else if (position == 2) {
			this.activity.routeTab.setTextColor(Color.BLACK);
			this.activity.routeCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
			this.activity.transferTab.setTextColor(Color.BLACK);
			this.activity.transferCursor.setBackgroundColor(Color.parseColor("#EDEDED"));
			this.activity.siteTab.setTextColor(Color.RED);
			this.activity.siteCursor.setBackgroundColor(Color.RED);
		}
	}
}
