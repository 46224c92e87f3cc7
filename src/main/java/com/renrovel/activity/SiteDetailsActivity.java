/*
 * Shows one station's details from the Site passed under the "sitedetails" extra. The screen lists
 * every line returned for stations of the same name, a fixed list of four exits, and a return
 * button.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovel.adapter.LineListAdapter;
import com.renrovel.adapter.SiteExportListAdapter;
import com.renrovel.dao.LineDao;
import com.renrovel.dao.SiteDao;
import com.renrovel.domain.Line;
import com.renrovel.domain.Site;
import com.renrovel.domain.SiteExport;
import com.renrovel.util.ListViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SiteDetailsActivity extends Activity {
	private Site site;

	private TextView routeNameText;
	private Button returnButton;
	private ListView routeInfoList;
	private ListView siteInfoList;
	List<Line> lineList = new LinkedList<Line>();
	private List<SiteExport> exportList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setContentView(R.layout.site_details);
		// A missing extra leaves site null, and the first getSiteName call then throws
		// NullPointerException.
		site = (Site) getIntent().getSerializableExtra("sitedetails");

		routeInfoList = (ListView) findViewById(R.id.route_info_list);
		siteInfoList = (ListView) findViewById(R.id.site_info_list);

		SiteDao site_dao = new SiteDao(this);
		// Sites are looked up by name rather than by id, so each line returned by getLineById for
		// every matching site is appended to lineList in order.
		List<Site> sitelist = site_dao.getSitesByName(site.getSiteName());
		LineDao line_dao = new LineDao(this);
		for (int i = 0; i < sitelist.size(); i++) {
			List<Line> linedetails = line_dao
					.getLineById(sitelist.get(i).getLineId());
			for (int j = 0; j < linedetails.size(); j++) {
				lineList.add(linedetails.get(j));
			}
		}
		LineListAdapter adapter = new LineListAdapter(this, lineList);
		routeInfoList.setAdapter(adapter);
		ListViewUtils.fitListViewHeight(routeInfoList);

		// The four exit rows are fixed text built here, not read from the database.
		List<SiteExport> exports = new ArrayList<SiteExport>();
		exports.add(new SiteExport("A出口", "无数据", "无数据"));
		exports.add(new SiteExport("B出口", "无数据", "无数据"));
		exports.add(new SiteExport("C出口", "无数据", "无数据"));
		exports.add(new SiteExport("D出口", "无数据", "无数据"));
		exportList = exports;
		SiteExportListAdapter exportAdapter = new SiteExportListAdapter(this, exportList);
		siteInfoList.setAdapter(exportAdapter);
		ListViewUtils.fitListViewHeight(siteInfoList);

		routeNameText = (TextView) findViewById(R.id.route_name_text);
		routeNameText.setText(site.getSiteName());
		returnButton = (Button) findViewById(R.id.route_return_button);
		returnButton.setOnClickListener(new DetailsFinishClickListener(this));

	}
}
