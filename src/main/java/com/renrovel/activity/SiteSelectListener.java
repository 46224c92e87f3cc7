/*
 * Callback for the site picked in SiteListDialog; the value is typed as Object, but
 * SiteItemClickListener passes a Site.
 */
package com.renrovel.activity;

public interface SiteSelectListener {
	void onSiteSelected(Object object);
}
