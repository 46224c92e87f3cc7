/*
 * Scroll listener attached to the station list whose callbacks do nothing; the floating letter is
 * driven by SiteTouchListener instead.
 */
package com.renrovel.gui;

import android.widget.AbsListView;

final class SiteScrollListener implements AbsListView.OnScrollListener
{
	final SiteTabView tabView;
	
	SiteScrollListener( SiteTabView tabView )
	{
		this.tabView = tabView;
	}
	
	@Override
	public final void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
	{
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
