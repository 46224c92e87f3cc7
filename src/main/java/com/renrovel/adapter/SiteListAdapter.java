/*
 * Rows show only the Site's name. rowText is final, so subclasses such as IndexedSiteListAdapter
 * can change how a row looks but not its text.
 */
package com.renrovel.adapter;

import android.content.Context;

import com.renrovel.domain.Site;

import java.util.List;

/**
 * 线路的站点列表
 */
public class SiteListAdapter extends TextRowAdapter {

	public SiteListAdapter(Context context, List sites) {
		super(context, sites);
	}

	@Override
	final String rowText(Object item) {
		return ((Site) item).getSiteName();
	}
}
