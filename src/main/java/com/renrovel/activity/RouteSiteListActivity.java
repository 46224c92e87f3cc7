/*
 * Shows the stations of one line, passed in as a serialized Line under the subwaylineroute extra,
 * with the line's name as heading. Stations come from the site database by line id, and the return
 * button and station taps are handled by listeners built with this activity.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovel.adapter.SiteListAdapter;
import com.renrovel.dao.SiteDao;
import com.renrovel.domain.Line;

import java.util.List;

public class RouteSiteListActivity extends Activity {
	private ListView	siteListView;
	private Button		returnButton;
	private TextView	routeNameView;
	List sites;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题栏
		setContentView(R.layout.route_site_list_activity);
		// Callers must supply this extra: without it line is null and reading its name below
		// throws.
		Line line = (Line) getIntent()
				.getSerializableExtra("subwaylineroute");
		returnButton = (Button) findViewById(R.id.route_return_button);
		siteListView = (ListView) findViewById(R.id.route_site_listView);
		routeNameView = (TextView) findViewById(R.id.route_name_text);
		routeNameView.setText(line.getLine_Name());
		SiteDao dao = new SiteDao(this);
		sites = dao.getSitesByLine(line.getId());
		SiteListAdapter adapter = new SiteListAdapter(this, sites);
		siteListView.setAdapter(adapter);
		
		returnButton.setOnClickListener(new FinishClickListener(this));
		siteListView.setOnItemClickListener(new RouteSiteClickListener(this));
	}
}
