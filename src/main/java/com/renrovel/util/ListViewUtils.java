package com.renrovel.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListViewUtils {

	/**
	 * 按所有列表项和分隔线的高度重新设置listview的高度
	 */
	public static void fitListViewHeight(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// Zero specs mean UNSPECIFIED, so each row reports its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three 40px rows with 2px dividers give 124, no rows give
		// 0. The ListView must already have layout params.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
}
