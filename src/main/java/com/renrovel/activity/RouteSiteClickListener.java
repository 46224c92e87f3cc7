/*
 * Opens the site details screen for a tapped route site, passing the site object itself as an
 * extra under the key sitedetails.
 */
package com.renrovel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class RouteSiteClickListener
  implements android.widget.AdapterView.OnItemClickListener
{
	

	final RouteSiteListActivity activity;

	RouteSiteClickListener(RouteSiteListActivity routeSiteListActivity) {
		this.activity = routeSiteListActivity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity, SiteDetailsActivity.class);
		// The cast requires the list element to implement Serializable; otherwise it throws
		// ClassCastException.
		intent.putExtra("sitedetails", (Serializable) this.activity.sites.get(position));
		this.activity.startActivity(intent);
	}
}
