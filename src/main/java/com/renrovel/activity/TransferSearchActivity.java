/*
 * Computes and lists a route between the two stations passed in the intent under "startSite" and
 * "endSite". onCreate runs the whole search once through SiteDao, fills transferRoutes and shows
 * the time, fare, station and transfer totals. Only then does it attach the adapter over that
 * list. The return button finishes the activity.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovel.dao.SiteDao;
import com.renrovel.domain.RouteSegment;
import com.renrovel.domain.Site;

import java.util.ArrayList;
import java.util.List;

public class TransferSearchActivity extends Activity implements
		View.OnClickListener {

	private SiteDao database;
	private Button returnButton;

	private TransferSearchAdapter resultAdapter;
	private ListView resultList;

	private Site startSite, endSite;
	private TextView startTitleText, endTitleText;

	/**
	 * Filled entirely inside onCreate before the adapter is created, so no notifyDataSetChanged
	 * call is needed.
	 */
	private List<RouteSegment> transferRoutes = new ArrayList<RouteSegment>();
	private TextView timeText, siteCountText, priceText, changeCountText;
	private LinearLayout changeInfoLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.transfer_search);

		returnButton = (Button) findViewById(R.id.route_return_button);
		changeInfoLayout = (LinearLayout) this
				.findViewById(R.id.changeInfoLayout);
		timeText = (TextView) findViewById(R.id.timeView);
		siteCountText = (TextView) findViewById(R.id.siteCountView);

		priceText = (TextView) findViewById(R.id.priceView);
		changeCountText = (TextView) findViewById(R.id.changeCountView);

		startTitleText = (TextView) findViewById(R.id.startSite_Title);
		endTitleText = (TextView) findViewById(R.id.endSite_Title);
		resultList = (ListView) findViewById(R.id.search_line_list);
		returnButton.setOnClickListener(this);

		startSite = (Site) getIntent().getSerializableExtra("startSite");
		endSite = (Site) getIntent().getSerializableExtra("endSite");

		// Both extras must hold a Site, because their names are read here.
		startTitleText.setText(startSite.getSiteName());
		endTitleText.setText(endSite.getSiteName());

		this.database = new SiteDao(this);

		// 起点站和终点站在同一线路时直接取区间站点，否则经由站数最少的换乘站分两段取站点
		if (startSite != null && endSite != null) {
			if (startSite.getLineId() == endSite.getLineId()) {
				List<Site> sites = database.getSitesBetween(
						startSite.getLineId(), startSite.getSiteOrder(),
						endSite.getSiteOrder());

				// An empty station list adds no segment, so a same-line search can show no rows.
				if (sites != null && sites.size() != 0) {
					RouteSegment siteInfo = new RouteSegment(startSite.getLineId(),
							sites);
					transferRoutes.add(siteInfo);
				}
			} else {
				List<Site> transferSites = database.getTransferSites(
						startSite.getLineId(), endSite.getLineId());

				// Each transfer station gives a route of up to two segments: start to transfer on
				// the start line, then transfer to end on the end line. Only the route with the
				// fewest stations is kept.
				int fewest = Integer.MAX_VALUE;
				for (int i = 0; i < transferSites.size(); i++) {
					Site transferSite = transferSites.get(i);
					int startOrder = database.getSiteOrder(
							startSite.getLineId(), transferSite.getSiteName());
					List<Site> startSites = database.getSitesBetween(
							startSite.getLineId(), startSite.getSiteOrder(),
							startOrder);
					int endOrder = database.getSiteOrder(endSite.getLineId(),
							transferSite.getSiteName());

					List<Site> endSites = database.getSitesBetween(
							endSite.getLineId(), endOrder,
							endSite.getSiteOrder());
					// A tie does not replace the kept route, so among equal totals the first
					// transfer station returned by getTransferSites wins; with no transfer
					// stations, transferRoutes stays empty.
					if (startSites.size() + endSites.size() >= fewest) {
						continue;
					}
					fewest = startSites.size() + endSites.size();
					transferRoutes.clear();
					// A segment of a single station is dropped, so the best route can hold one or
					// two segments.
					if (startSites.size() > 1) {
						RouteSegment siteInfo = new RouteSegment(startSite.getLineId(),
								startSites);
						transferRoutes.add(siteInfo);
					}
					if (endSites.size() > 1) {
						RouteSegment siteInfo = new RouteSegment(endSite.getLineId(),
								endSites);
						transferRoutes.add(siteInfo);
					}
				}
			}
		}

		// For a route of 6 and 3 stations, count is 9, giving 27 minutes, a fare of 4 at 2 per
		// segment, 9 stations and 1 transfer.
		int count = 0;
		for (int i = 0; i < transferRoutes.size(); i++) {
			count = count + transferRoutes.get(i).getSitelist().size();
		}
		timeText.setText("估计耗时：" + (3 * count) + "分钟");
		priceText.setText("票价：" + (2 * transferRoutes.size() ) + "元");
		siteCountText.setText("途径：" + count + "个站");
		changeCountText.setText("换乘：" + (transferRoutes.size() -1 ) + "次");

		changeInfoLayout.setVisibility(View.VISIBLE);

		resultAdapter = new TransferSearchAdapter(TransferSearchActivity.this,
				TransferSearchActivity.this, transferRoutes);
		resultList.setAdapter(resultAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.route_return_button:
			// Finishing returns to whichever activity started this one.
			finish();
			break;
		default:
			break;
		}

	}

}
