/*
 * Station tab state shared with its package-level helpers. The load task fills sites and indexer
 * and finds the views, the search watcher swaps sites, and the touch listener keeps
 * lastFirstVisible between events.
 */
package com.renrovel.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovel.activity.R;
import com.renrovel.util.SiteIndexer;

import java.util.List;

/**
 * 站点tab：利用Task进行界面初始化，获得所有站点的信息，并提供搜索和字母索引。
 **/
public final class SiteTabView
{
	EditText  searchBox;
	
	ListView  siteList;
	View      view;
	Context   context;
	private LayoutInflater  inflater;
	List      sites;
	TextView  floatingLabel;
	SiteIndexer indexer;
	/**
	 * First visible row at the previous touch event; starts at 0.
	 */
	int       lastFirstVisible;

	public SiteTabView( Context context )
	{
		this.context  = context;
		inflater      = LayoutInflater.from( context );
		view          = inflater.inflate( R.layout.site_viewpager, null );
		new SiteLoadTask( this ).execute( 1 );
	}
	
	public final View getView()
	{
		return view;
	}
}
