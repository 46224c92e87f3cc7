/*
 * Builds the indexed station list in the background. Then, on the UI thread, it finds the list,
 * the floating letter label and the search box and attaches the adapter and every listener.
 */
package com.renrovel.gui;

import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovel.activity.R;
import com.renrovel.adapter.IndexedSiteListAdapter;
import com.renrovel.util.SiteIndexer;

import java.util.List;

final class SiteLoadTask extends AsyncTask
{
	final  SiteTabView tabView;
	
	SiteLoadTask( SiteTabView tabView )
	{
		this.tabView = tabView;
	}
	@Override
	protected final Object doInBackground(Object... params) {
		// The indexer is created here and kept on the tab for SiteSearchWatcher, which is only
		// attached in onPostExecute, after this has run.
		tabView.indexer = new SiteIndexer( tabView.context );
		tabView.sites    = tabView.indexer.getIndexedSites();/**带有排序的，加了索引的一级站点列表*/
		
		return tabView.sites;
	}
	
	@Override
	protected final void onPostExecute( Object result )
	{
		List sites = (List) result;
		// Views are looked up only now, so siteList, floatingLabel and searchBox stay null on the
		// tab until loading ends.
		tabView.siteList = (ListView) tabView.view.findViewById(R.id.site_display_list);
		tabView.floatingLabel = (TextView) tabView.view.findViewById(R.id.site_displayWorld_text);
		tabView.searchBox = (EditText) tabView.view.findViewById(R.id.site_search_editext);
		IndexedSiteListAdapter adapter = new IndexedSiteListAdapter( tabView.context, sites );
		tabView.siteList.setAdapter(adapter);
		tabView.searchBox.addTextChangedListener(new SiteSearchWatcher(tabView));
		tabView.siteList.setOnTouchListener( new SiteTouchListener( tabView ) );
		tabView.siteList.setOnScrollListener( new SiteScrollListener( tabView ) );
		tabView.siteList.setOnItemClickListener( new SiteItemClickListener( tabView ) );
	}
}
