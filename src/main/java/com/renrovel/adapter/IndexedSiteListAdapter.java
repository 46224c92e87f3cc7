/*
 * Takes SiteListAdapter's name-only rows unchanged and only changes their colour: for each
 * position, the Site from getItem decides whether the freshly built row gets a light gray
 * background.
 */
package com.renrovel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.renrovel.domain.Site;

import java.util.List;

/**
 * 按拼音排序的站点列表，siteOrder 为 -1 的字母索引项显示为分组标题。
 */
public final class IndexedSiteListAdapter extends SiteListAdapter {

	public IndexedSiteListAdapter(Context context, List sites) {
		super(context, sites);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// Only header rows are painted. TextRowAdapter builds a new TextView on every call, so
		// gray can never carry over to an ordinary row through a recycled view.
		if (((Site) getItem(position)).getSiteOrder() == -1) {
			row.setBackgroundColor(Color.LTGRAY);
		}
		return row;
	}
}
