/*
 * Shows the floating letter label while the station list is dragged downward and hides it when the
 * finger lifts. Returning false lets the list still handle the touch itself.
 */
package com.renrovel.gui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.renrovel.domain.Site;

final class SiteTouchListener implements View.OnTouchListener
{
	final SiteTabView tabView;
	
	SiteTouchListener( SiteTabView tabView )
	{
		this.tabView = tabView;
	}
	
	@Override
	public final boolean onTouch( View view, MotionEvent event )
	{
		int firstVisible    = ( (ListView) view ).getFirstVisiblePosition();
		
		/**
		 * 向下滚动时，如果刚滚过的条目是字母索引项，则显示该字母。
		 */
		if( firstVisible >tabView.lastFirstVisible && firstVisible!=0)
		{
			// Position 1 means row 0 has just scrolled off; when SiteIndexer built the list, that
			// row is a letter row, so its name is shown without checking.
			if( firstVisible == 1 )
			{
				tabView.floatingLabel
					.setText( ( (Site)tabView.sites.get( 0 ) ).getSiteName() );
				tabView.floatingLabel.setVisibility( View.VISIBLE );
			}
			else if( ( (Site)tabView.sites.get( firstVisible - 1 ) )
					.getSiteOrder() == -1 )
			{
				// Only the row just above the new first visible one is checked: moving from 4 to 6
				// inspects row 5 alone.
				tabView.floatingLabel
					.setText( ( (Site)tabView.sites
							.get( firstVisible - 1 ) ).getSiteName() );
				tabView.floatingLabel.setVisibility( View.VISIBLE );
			}
		}
		// 手指抬起时隐藏字母
		switch( event.getAction() )
		{
			case MotionEvent.ACTION_UP:
				tabView.floatingLabel.setVisibility( View.GONE );
				break;
		}
		
		/**
		 * 记录本次第一个可见条目的位置
		 */
		tabView.lastFirstVisible = firstVisible;
		return false;
	}
}
