/*
 * Filters the station tab as the user types: each text change reruns the indexed search and swaps
 * in a fresh adapter.
 */
package com.renrovel.gui;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrovel.adapter.IndexedSiteListAdapter;

final class SiteSearchWatcher implements TextWatcher
{
	final SiteTabView tabView;
	
	SiteSearchWatcher( SiteTabView tabView )
	{
		this.tabView = tabView;
	}
	
	@Override
	public final void afterTextChanged( Editable s ){}
	
	@Override
	public final void beforeTextChanged( CharSequence s, int start, int count,
			int after ){}
	
	@Override
	public final void onTextChanged( CharSequence s, int start, int before,
			int count )
	{
		// Reads the whole box rather than the changed slice. It replaces the tab's sites, so the
		// click and touch handlers index the filtered list.
		String search = tabView.searchBox.getText().toString();
		//查询符合条件的站点并加索引
		tabView.sites = tabView.indexer.searchIndexedSites( search );
		/**
		 * 进行适配器对接
		 */
		IndexedSiteListAdapter adapter = new IndexedSiteListAdapter( tabView.context, tabView.sites );
		tabView.siteList.setAdapter( adapter );
		
	}
}
