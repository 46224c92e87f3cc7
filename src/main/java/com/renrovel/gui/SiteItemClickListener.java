/*
 * Opens station details for a tapped row of the station tab's list, passing the Site at that
 * position as the sitedetails extra.
 */
package com.renrovel.gui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrovel.activity.SiteDetailsActivity;
import com.renrovel.domain.Site;

import java.io.Serializable;

final class SiteItemClickListener implements AdapterView.OnItemClickListener
{
	final SiteTabView tabView;
	
	SiteItemClickListener( SiteTabView tabView )
	{
		this.tabView = tabView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		/**
		 * 点击的不是字母索引项时，显示站点详情。
		 */
		if(((Site)tabView.sites.get(position)).getSiteOrder()!=-1){
			// Positions index sites directly, so sites must be the list the current adapter was
			// built from; letter rows are skipped by the check above.
			Intent intent = new Intent(tabView.context,SiteDetailsActivity.class);
			intent.putExtra("sitedetails", (Serializable)tabView.sites.get(position));
			tabView.context.startActivity(intent);
		}
	}

}
