/*
 * Takes a site chosen in a site picker, shows its name in the activity's end field and stores it
 * as the end site.
 */
package com.renrovel.activity;

import com.renrovel.domain.Site;

final class EndSiteSelectListener
  implements SiteSelectListener
{
	final SearchTestActivity activity;

	private EndSiteSelectListener(SearchTestActivity searchTestActivity) {
		this.activity = searchTestActivity;
	}

	EndSiteSelectListener(SearchTestActivity searchTestActivity, byte ignored) {
		this(searchTestActivity);
	}

	@Override
	public final void onSiteSelected(Object selected) {
		// An object that is not a Site makes this cast throw ClassCastException.
		Site site = (Site)selected;
		this.activity.endEdit.setText(site.getSiteName());
		this.activity.endSite = site;
	}
}
