/*
 * Runs the route search on the current screen. onCreate wires the views and loads every station
 * from SiteDao once, and the two select buttons open SiteListDialog over that list. The search
 * button reads startSite and endSite, rebuilds searchResults and refreshes the adapter built over
 * that list. After each press, the totals under the list are recomputed from searchResults.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrovel.dao.SiteDao;
import com.renrovel.domain.RouteSegment;
import com.renrovel.domain.Site;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a start and an end station from dialogs. It then lists the ride segments
 * between them, either directly or via the transfer station that gives the fewest stations, with
 * estimated time, fare, station count and transfer count.
 */
public class SearchTestActivity extends Activity implements View.OnClickListener {

	/**
	 * startSite and endSite are package-visible and only read in this class; a search runs only
	 * when both are non-null.
	 */
	EditText startEdit, endEdit;
	private SiteDao database;
	Site startSite, endSite;
	private SearchTestAdapter resultAdapter;
	private ListView resultList;

	private List<Site> allSites = new ArrayList<Site>();
	/**
	 * Passed to the adapter in onCreate; the search clears and refills this same list and then
	 * calls notifyDataSetChanged instead of building a new adapter.
	 */
	private List<RouteSegment> searchResults = new ArrayList<RouteSegment>();
	private TextView timeText, siteCountText, priceText, changeCountText;

	private LinearLayout changeInfoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_test);

		startEdit = (EditText) findViewById(R.id.start_edit);
		endEdit = (EditText) findViewById(R.id.end_edit);
		changeInfoLayout = (LinearLayout) this
				.findViewById(R.id.changeInfoLayout);
		timeText = (TextView) findViewById(R.id.timeView);
		siteCountText = (TextView) findViewById(R.id.siteCountView);
		priceText = (TextView) findViewById(R.id.priceView);
		changeCountText = (TextView) findViewById(R.id.changeCountView);

		resultAdapter = new SearchTestAdapter(SearchTestActivity.this,
				SearchTestActivity.this, searchResults);
		resultList = (ListView) findViewById(R.id.search_line_list);
		resultList.setAdapter(resultAdapter);

		findViewById(R.id.start_select_btn).setOnClickListener(this);
		findViewById(R.id.end_select_btn).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);

		database = new SiteDao(this);
		allSites = database.getAllSites();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn: {
			if (startSite != null && endSite != null) {
				// Two picks with the same id show a toast and leave the earlier results in
				// searchResults, though the totals below are still recomputed from them.
				if (startSite.getId() == endSite.getId()) {
					Toast.makeText(SearchTestActivity.this, "站点不能相同",
							Toast.LENGTH_SHORT).show();
				} else {
					RouteSegment siteInfo = null;
					searchResults.clear();

					// When both stations are on one line, a single segment is enough: the stations
					// between the two orders on that line.
					if (startSite.getLineId() == endSite.getLineId()) {
						System.out.println("测试：" + startSite.getLineId());
						System.out.println("测试：" + startSite.getSiteOrder());
						System.out.println("测试：" + endSite.getSiteOrder());

						List<Site> sites = database.getSitesBetween(
								startSite.getLineId(), startSite.getSiteOrder(),
								endSite.getSiteOrder());

						siteInfo = new RouteSegment(startSite.getLineId(), sites);
						searchResults.add(siteInfo);
					} else {
						List<Site> transferSites = database.getTransferSites(
								startSite.getLineId(), endSite.getLineId());

						// Each transfer station gives a route of up to two segments: start to
						// transfer on the start line, then transfer to end on the end line. Only
						// the route with the fewest stations is kept.
						int fewest = Integer.MAX_VALUE;
						for (int i = 0; i < transferSites.size(); i++) {
							Site transferSite = transferSites.get(i);
							int startOrder = database.getSiteOrder(
									startSite.getLineId(),
									transferSite.getSiteName());
							List<Site> startSites = database.getSitesBetween(
									startSite.getLineId(),
									startSite.getSiteOrder(), startOrder);
							int endOrder = database.getSiteOrder(
									endSite.getLineId(),
									transferSite.getSiteName());
							List<Site> endSites = database.getSitesBetween(
									endSite.getLineId(), endOrder,
									endSite.getSiteOrder());
							// Using >= means a tie keeps the transfer station found first; for
							// example, routes of 4+5 and 5+4 stations both total 9, so the second
							// one is skipped.
							if (startSites.size() + endSites.size() >= fewest) {
								continue;
							}
							fewest = startSites.size() + endSites.size();
							// A shorter route replaces everything kept so far, so searchResults
							// ends with only the best route's segments.
							searchResults.clear();
							// Segments holding a single station are left out, so a kept route can
							// have one or two segments.
							if (startSites.size() > 1) {
								siteInfo = new RouteSegment(startSite.getLineId(),
										startSites);
								searchResults.add(siteInfo);
							}
							if (endSites.size() > 1) {
								siteInfo = new RouteSegment(endSite.getLineId(),
										endSites);
								searchResults.add(siteInfo);
							}
						}
					}
				}
			}
			resultAdapter.notifyDataSetChanged();

			// For segments of 5 and 4 stations, count is 9, the time is 27 minutes, the fare at 2
			// per segment is 4, and transfers (segments minus one) are 1.
			int count = 0;
			for (int i = 0; i < searchResults.size(); i++) {
				count = count + searchResults.get(i).getSitelist().size();
			}
			timeText.setText("估计耗时：" + (3 * count) + "分钟");
			priceText.setText("票价：" + (2 * searchResults.size()) + "元");
			siteCountText.setText("途径：" + count + "个站");
			changeCountText.setText("换乘：" + (searchResults.size() - 1) + "次");

			changeInfoLayout.setVisibility(View.VISIBLE);
		}
			break;
		case R.id.start_select_btn: {
			// Each press creates a fresh dialog over allSites; the start and end buttons differ
			// only in the listener class handed to it.
			new SiteListDialog(SearchTestActivity.this, allSites,
					new StartSiteSelectListener(this, (byte) 0)).show();
		}
			break;
		case R.id.end_select_btn: {
			new SiteListDialog(SearchTestActivity.this, allSites,
					new EndSiteSelectListener(this, (byte) 0)).show();
		}
			break;
		default:
			break;
		}
	}
}
