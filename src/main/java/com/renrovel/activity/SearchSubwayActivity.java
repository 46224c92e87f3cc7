/*
 * Hosts three search pages, for routes, transfers and stations, in a portrait-only pager switched
 * by three tab buttons. currentTab tracks the shown page: tab clicks set it together with the
 * pager, and a page listener built with this activity is attached as well. While the transfer page
 * is current, the back key first closes its station lists and only on a later press leaves the
 * screen.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renrovel.adapter.SearchPagerAdapter;
import com.renrovel.gui.RouteTabView;
import com.renrovel.gui.SiteTabView;
import com.renrovel.gui.TransferTabView;

import java.util.ArrayList;
import java.util.List;

public class SearchSubwayActivity extends Activity implements View.OnClickListener {
	Button					routeTab;
	Button					transferTab;
	Button					siteTab;
	TextView					routeCursor;
	TextView					transferCursor;
	TextView					siteCursor;
	private ViewPager		pager;
	private List pages;
	/**
	 * Starts at 1, so the screen opens on the transfer page; indexes follow the order pages are
	 * added in onCreate.
	 */
	int						currentTab			= 1;
	
	@Override
	public void onBackPressed() {
		if (currentTab == 1) {
			if (findViewById(R.id.transfer_startsite_list).isShown()
					|| findViewById(R.id.transfer_endsite_list).isShown()) {
				// Closing the lists brings back the swap button and both station edits, then
				// returns without leaving the screen.
				findViewById(R.id.transfer_startsite_list).setVisibility(View.GONE);
				findViewById(R.id.transfer_endsite_list).setVisibility(View.GONE);
				findViewById(R.id.transfer_switch_IButton).setVisibility(View.VISIBLE);
				findViewById(R.id.transfer_end_edit).setVisibility(View.VISIBLE);
				findViewById(R.id.transfer_start_edit).setVisibility(View.VISIBLE);
				return;
			}
		} 
		super.onBackPressed();
		
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 路线查询
		case R.id.search_route:
			pager.setCurrentItem(0);
			currentTab = 0;
			break;
		
		// 换乘查询
		case R.id.search_transfer:
			pager.setCurrentItem(1);
			currentTab = 1;
			break;
		
		// 站点查询
		case R.id.search_site:
			pager.setCurrentItem(2);
			currentTab = 2;
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题栏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.search_subway);
		
		routeTab = (Button) findViewById(R.id.search_route);
		transferTab = (Button) findViewById(R.id.search_transfer);
		siteTab = (Button) findViewById(R.id.search_site);
		routeCursor = (TextView) findViewById(R.id.cursor_route_text);
		transferCursor = (TextView) findViewById(R.id.cursor_transfer_text);
		siteCursor = (TextView) findViewById(R.id.cursor_site_text);
		pager = (ViewPager) findViewById(R.id.search_viewPager);
		pages = new ArrayList();
		
		// The order here fixes the pager indexes as 0 route, 1 transfer, 2 station, which onClick
		// and currentTab rely on.
		pages.add(new RouteTabView(this).getView());
		pages.add(new TransferTabView(this).getView());
		pages.add(new SiteTabView(this).getView());
		
		SearchPagerAdapter adapter = new SearchPagerAdapter(pages);
		pager.setAdapter(adapter);
		// Set before the page listener is attached, so this first selection does not go through
		// that listener.
		pager.setCurrentItem(currentTab);
		routeTab.setOnClickListener(this);
		transferTab.setOnClickListener(this);
		siteTab.setOnClickListener(this);
		pager.setOnPageChangeListener(new SearchSubwayPageListener(this));
	}
}
