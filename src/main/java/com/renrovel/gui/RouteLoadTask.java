/*
 * Loads all lines off the UI thread, then on the UI thread finds the route ListView and attaches
 * an adapter and a click listener.
 */
package com.renrovel.gui;

import android.os.AsyncTask;
import android.widget.ListView;

import com.renrovel.activity.R;
import com.renrovel.adapter.RouteListAdapter;

final class RouteLoadTask extends AsyncTask {
	final RouteTabView tabView;

	RouteLoadTask(RouteTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Writes the tab's lines field from the background thread; onPostExecute reads it later,
		// after AsyncTask hands control back to the UI thread.
		tabView.lines = tabView.loadLines();
		return tabView.lines;
	}

	@Override
	protected final void onPostExecute(Object result) {
		tabView.routeList = ((ListView)tabView.view.findViewById(R.id.route_list_pager));
		RouteListAdapter adapter = new RouteListAdapter(tabView.context, tabView.lines);
		tabView.routeList.setAdapter(adapter);
		tabView.routeList.setOnItemClickListener(new RouteItemClickListener(tabView));
	}
}
