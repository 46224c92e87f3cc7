/*
 * Shows instant site suggestions. Every getView call inflates a new site_search_item row, ignoring
 * convertView, and sets only its name view. The -1 resource id passed to ArrayAdapter is never
 * read, because getView is overridden.
 */
package com.renrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renrovel.activity.R;
import com.renrovel.domain.Site;

import java.util.List;

/**
 * 输入站点时的即时搜索结果，站名放在 instant_site_name_text 中供点击监听读取。
 */
public final class SiteSearchAdapter extends ArrayAdapter {

	public SiteSearchAdapter(Context context, List sites) {
		super(context, -1, sites);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = LayoutInflater.from(getContext()).inflate(R.layout.site_search_item, null);
		TextView nameView = (TextView) row.findViewById(R.id.instant_site_name_text);
		nameView.setText(((Site) getItem(position)).getSiteName());
		return row;
	}
}
