/*
 * Takes a site chosen in a site picker, shows its name in the activity's start field and stores it
 * as the start site.
 */
package com.renrovel.activity;

import com.renrovel.domain.Site;

final class StartSiteSelectListener
  implements SiteSelectListener
{
	final SearchTestActivity activity;

	private StartSiteSelectListener(SearchTestActivity searchTestActivity) {
		this.activity = searchTestActivity;
	}

	StartSiteSelectListener(SearchTestActivity searchTestActivity, byte ignored) {
		this(searchTestActivity);
	}

	@Override
	public final void onSiteSelected(Object selected) {
		// An object that is not a Site makes this cast throw ClassCastException.
		Site site = (Site)selected;
		this.activity.startEdit.setText(site.getSiteName());
		this.activity.startSite = site;
	}
}
