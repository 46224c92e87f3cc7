/*
 * Line tab: inflates the route pager layout and at once starts RouteLoadTask, which fills lines
 * and routeList later. Until that task finishes, getView returns a view with an empty list and
 * lines is still null.
 */
package com.renrovel.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.renrovel.activity.R;
import com.renrovel.dao.LineDao;

import java.util.List;

/**
 * 线路tab：异步加载所有线路并显示在列表中。
 */
public final class RouteTabView {
	View view;
	ListView routeList;
	Context context;
	List lines;
	private LayoutInflater inflater;

	public RouteTabView(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.route_viewpager, null);
		new RouteLoadTask(this).execute(1);
	}
	public final View getView() {
		return view;
	}

	public final List loadLines() {
		return new LineDao(context).getAllLines();
	}
}
