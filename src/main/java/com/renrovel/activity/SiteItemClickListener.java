/*
 * On a tap in the site dialog, the tapped position picks the Site from the dialog's own list; the
 * dialog's listener gets that Site, and then the dialog closes.
 */
package com.renrovel.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renrovel.domain.Site;

final class SiteItemClickListener implements AdapterView.OnItemClickListener {
	final SiteListDialog dialog;
	SiteItemClickListener(SiteListDialog siteListDialog) {
		dialog = siteListDialog;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		dialog.listener.onSiteSelected((Site) this.dialog.sites.get(position));
		dialog.dismiss();
	}
}
