/*
 * Opens the station list of the tapped line, sending the Line at the clicked position whole as the
 * subwaylineroute extra.
 */
package com.renrovel.gui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrovel.activity.RouteSiteListActivity;
import com.renrovel.domain.Line;

final class RouteItemClickListener implements AdapterView.OnItemClickListener {
	final RouteTabView tabView;

	RouteItemClickListener(RouteTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes lines directly, which matches the rows because RouteLoadTask builds
		// the adapter from this same list.
		Line line = (Line) tabView.lines.get(position);
		Intent intent = new Intent(tabView.context, RouteSiteListActivity.class);
		intent.putExtra("subwaylineroute", line);
		tabView.context.startActivity(intent);
	}
}
