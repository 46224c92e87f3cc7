/*
 * Covers the Search screen reached from the main menu: its three ViewPager tabs, the line, station
 * and transfer searches, the screens they open, and SearchTestActivity, which picks stations from
 * dialogs. AsyncTasks run inline and the database singleton is forgotten before each test, so
 * lists are filled by the time the triggering call returns. Assertions compare flattened visible
 * text: text gives each visible TextView's text plus a space, and rows joins the adapter rows with
 * |.
 */
package com.renrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovel.AppTest;
import com.renrovel.dao.SiteDao;
import com.renrovel.domain.Site;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Main menu → Search: the three tabs, the screens they open, and the pick-from-list route screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchSubwayTest {

	@Before
	public void runTasksInPlace() throws Exception {
		// Runs every AsyncTask on the calling thread, so a search's results are in the list as
		// soon as setText or performClick returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppTest.forgetDatabase();
	}

	private static SearchSubwayActivity search() throws Exception {
		MainActivity main = AppTest.startApp().get();
		main.findViewById(R.id.searchButton).performClick();
		SearchSubwayActivity a = AppTest.open(SearchSubwayActivity.class).get();
		// Runs work the search screen posted while starting.
		ShadowLooper.idleMainLooper();
		return a;
	}

	private static void pick(ListView list, int row) {
		// The row view is built fresh, and its position is also passed as the item id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** The visible text of a view, a space after each piece. */
	private static String text(View v) {
		// A hidden view contributes nothing and its children are not visited; only the view's own
		// visibility is checked.
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) return ((TextView) v).getText() + " ";
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += text(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	private static String rows(Activity a, int listId) {
		ListView list = a.findViewById(listId);
		String s = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			s += text(list.getAdapter().getView(i, null, list)) + "|";
		}
		return s;
	}

	/** A finger drag in six moves; the last event lifts (up) or still moves. */
	private static void drag(View v, int x0, int y0, int x1, int y1, int last) {
		// Eight events: DOWN at i = 0, MOVE for i = 1..6 and last at i = 7, each 1/7 of the way
		// further, so 300 → 20 steps by 40 pixels. Idling 20 ms between events gives the gesture a
		// measurable speed.
		for (int i = 0; i < 8; i++) {
			long t = SystemClock.uptimeMillis();
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 7 ? last : MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 7f, y0 + (y1 - y0) * i / 7f, 0));
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
	}

	private static void selected(SearchSubwayActivity a, int page) {
		// The first three are the tab labels and the last three are the cursor strips under them,
		// in the same page order.
		TextView[] tabs = { a.routeTab, a.transferTab, a.siteTab, a.routeCursor, a.transferCursor, a.siteCursor };
		assertEquals(page, ((android.support.v4.view.ViewPager) a.findViewById(R.id.search_viewPager)).getCurrentItem());
		for (int i = 0; i < 3; i++) {
			// The selected tab has an opaque red label and cursor; the others have black labels
			// and 0xFFEDEDED cursors.
			assertEquals(i == page ? 0xFFFF0000 : 0xFF000000, tabs[i].getCurrentTextColor());
			assertEquals(i == page ? 0xFFFF0000 : 0xFFEDEDED, ((ColorDrawable) tabs[i + 3].getBackground()).getColor());
		}
	}

	@Test
	public void tabsAndSwipesSwitchPagesAndBackFirstClosesTheStationList() throws Exception {
		SearchSubwayActivity a = search();
		View pager = a.findViewById(R.id.search_viewPager);
		a.routeTab.performClick();
		selected(a, 0);
		// A leftward swipe lifted at its end advances one page.
		drag(pager, 300, 200, 20, 200, MotionEvent.ACTION_UP);
		selected(a, 1);
		drag(pager, 300, 200, 20, 200, MotionEvent.ACTION_UP);
		selected(a, 2);
		a.transferTab.performClick();
		selected(a, 1);

		EditText start = a.findViewById(R.id.transfer_start_edit);
		start.requestFocus();
		start.setText("x");
		View list = a.findViewById(R.id.transfer_startsite_list);
		assertTrue(list.isShown());
		// While the station list shows, the first back only hides it and brings back the swap
		// button; the second back closes the screen.
		a.onBackPressed();
		assertFalse(list.isShown());
		assertTrue(a.findViewById(R.id.transfer_switch_IButton).isShown());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void linesTabOpensALineAndItsStationOpensDetails() throws Exception {
		SearchSubwayActivity a = search();
		a.routeTab.performClick();
		assertEquals("1号线  苹果园 - 国贸  7站 |2号线  西直门 - 建国门  6站 |3号线  西直门 - 北京南站  5站 |"
				+ "4号线  雍和宫 - 天坛东门  5站 |", rows(a, R.id.route_list_pager));
		pick(a.findViewById(R.id.route_list_pager), 2);
		RouteSiteListActivity line = AppTest.open(RouteSiteListActivity.class).get();
		assertEquals("3号线 ", text(line.findViewById(R.id.route_name_text)));
		assertEquals("西直门 |新街口 |西单 |宣武门 |北京南站 |", rows(line, R.id.route_site_listView));
		pick(line.findViewById(R.id.route_site_listView), 2);
		SiteDetailsActivity details = AppTest.open(SiteDetailsActivity.class).get();
		assertEquals(16, ((Site) details.getIntent().getSerializableExtra("sitedetails")).getId());
		line.findViewById(R.id.route_return_button).performClick();
		assertTrue(line.isFinishing());
	}

	@Test
	public void stationDetailsShowItsLinesAndExits() throws Exception {
		SearchSubwayActivity a = search();
		a.siteTab.performClick();
		// Counting the letter rows, B is row 0, X is row 24 and 西单 is row 25; each of its exit
		// rows is expected to show the same text for location and bus.
		pick(a.findViewById(R.id.site_display_list), 25);
		SiteDetailsActivity details = AppTest.open(SiteDetailsActivity.class).get();
		assertEquals("西单 ", text(details.findViewById(R.id.route_name_text)));
		assertEquals("1号线  首班 05:10  末班 23:15 |3号线  首班 05:00  末班 23:00 |", rows(details, R.id.route_info_list));
		assertEquals("A出口  无数据  无数据 |B出口  无数据  无数据 |C出口  无数据  无数据 |D出口  无数据  无数据 |",
				rows(details, R.id.site_info_list));
		details.findViewById(R.id.route_return_button).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void transferTabPicksSwapsAndSearchesTheRoute() throws Exception {
		SearchSubwayActivity a = search();
		EditText start = a.findViewById(R.id.transfer_start_edit), end = a.findViewById(R.id.transfer_end_edit);
		View go = a.findViewById(R.id.transfer_search_Button);
		go.performClick();
		assertEquals("请输入起始站", ShadowToast.getTextOfLatestToast());

		start.requestFocus();
		start.setText("xi");
		// Typing xi lists each matching station once per line it is on, so 西单 and 西直门 each appear
		// twice.
		assertEquals("西单 |新街口 |西直门 |西直门 |西单 |", rows(a, R.id.transfer_startsite_list));
		pick(a.findViewById(R.id.transfer_startsite_list), 4); // 西单 on line 1, not the first row's line 4
		assertEquals("西单", start.getText().toString());
		assertFalse(a.findViewById(R.id.transfer_startsite_list).isShown());
		go.performClick();
		assertEquals("请输入终点站", ShadowToast.getTextOfLatestToast());

		end.requestFocus();
		end.setText("xi");
		pick(a.findViewById(R.id.transfer_endsite_list), 4);
		go.performClick();
		// Both picks are 西单, so the search refuses them.
		assertEquals("起始站和终点站不能相同", ShadowToast.getTextOfLatestToast());
		end.setText("dong");
		assertEquals("东单 |东四 |东单 |", rows(a, R.id.transfer_endsite_list));
		pick(a.findViewById(R.id.transfer_endsite_list), 1);
		// The swap button exchanges the two boxes, so 西单 → 东四 becomes 东四 → 西单.
		a.findViewById(R.id.transfer_switch_IButton).performClick();
		assertEquals("东四 西单 ", text(start) + text(end));

		go.performClick();
		TransferSearchActivity route = AppTest.open(TransferSearchActivity.class).get();
		assertEquals("东四 |西单 ", text(route.findViewById(R.id.startSite_Title)) + "|" + text(route.findViewById(R.id.endSite_Title)));
		// Two segments give 2 + 3 = 5 stations; like the other routes here, the expected figures
		// fit 3 minutes per station and 2 yuan per line ridden.
		assertEquals("东四 乘坐 4 号线 到  东单 2 站 |东单 乘坐 1 号线 到  西单 3 站 终点： 西单 |", rows(route, R.id.search_line_list));
		assertEquals("估计耗时：15分钟 途径：5个站 票价：4元 换乘：1次 ", text(route.findViewById(R.id.changeInfoLayout)));
		end.setText("");
		// The empty-end check still applies after a successful search.
		go.performClick();
		assertEquals("请输入终点站", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stationsTabIndexesFiltersScrollsAndOpensAStation() throws Exception {
		SearchSubwayActivity a = search();
		a.siteTab.performClick();
		ListView list = a.findViewById(R.id.site_display_list);
		assertEquals("B |北京南站 |C |崇文门 |崇文门 |D |东单 |东单 |东四 |F |复兴门 |复兴门 |G |公主坟 |国贸 |J |建国门 |"
				+ "P |苹果园 |Q |前门 |T |天安门东 |天坛东门 |X |西单 |西单 |新街口 |西直门 |西直门 |宣武门 |宣武门 |Y |雍和宫 |",
				rows(a, R.id.site_display_list));

		View letter = a.findViewById(R.id.site_displayWorld_text);
		// The final event is a MOVE, so the finger stays down and the floating index letter is
		// still shown for the check.
		drag(list, 100, 330, 100, 10, MotionEvent.ACTION_MOVE);
		assertEquals("C ", text(letter)); // the letter row just scrolled past
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 10, 0));
		assertFalse(letter.isShown());

		// Row 2 is the C letter row, which opens nothing; row 3 is 崇文门, Site id 12.
		pick(list, 2);
		assertNull(shadowOf(a).getNextStartedActivity());
		pick(list, 3);
		assertEquals(12, ((Site) AppTest.open(SiteDetailsActivity.class).get().getIntent().getSerializableExtra("sitedetails")).getId());

		EditText box = a.findViewById(R.id.site_search_editext);
		box.setText("东");
		// Filtering keeps the letter row of each group that still has stations.
		assertEquals("D |东单 |东单 |东四 |", rows(a, R.id.site_display_list));
	}

	/**
	 * Builds TransferSearchActivity straight from two sites of SiteDao.getAllSites, numbered from
	 * 1 by list position, and returns its segment rows followed by its summary text.
	 */
	private static String route(int from, int to) {
		List all = new SiteDao(RuntimeEnvironment.getApplication()).getAllSites();
		Intent i = new Intent().putExtra("startSite", (Site) all.get(from - 1)).putExtra("endSite", (Site) all.get(to - 1));
		TransferSearchActivity r = Robolectric.buildActivity(TransferSearchActivity.class, i).setup().get();
		return rows(r, R.id.search_line_list) + text(r.findViewById(R.id.changeInfoLayout));
	}

	@Test
	public void segmentsRunInTravelOrderAndSkipOneStationRides() {
		assertEquals("国贸 乘坐 1 号线 到  复兴门 5 站 终点： 复兴门 |估计耗时：15分钟 途径：5个站 票价：2元 换乘：0次 ", route(7, 3));
		// 东单 is the transfer station: no ride on line 1
		assertEquals("东单 乘坐 4 号线 到  东四 2 站 终点： 东四 |估计耗时：6分钟 途径：2个站 票价：2元 换乘：0次 ", route(6, 20));
		assertTrue(route(15, 20).startsWith("估计耗时：0分钟")); // lines 3 and 4 share no station
		// of the two transfer stations, the second listed (西直门) gives the shorter route
		assertEquals("复兴门 乘坐 2 号线 到  西直门 2 站 |西直门 乘坐 3 号线 到  新街口 2 站 终点： 新街口 |"
				+ "估计耗时：12分钟 途径：4个站 票价：4元 换乘：1次 ", route(9, 15));
	}

	private static void choose(Activity a, int button, int row) {
		a.findViewById(button).performClick();
		// The latest dialog is the station picker just opened; picking a row must also close it.
		Dialog d = ShadowDialog.getLatestDialog();
		pick(d.findViewById(R.id.search_list), row);
		assertFalse(d.isShowing());
	}

	@Test
	public void pickFromListScreenSearchesBetweenThePickedStations() {
		SearchTestActivity a = Robolectric.buildActivity(SearchTestActivity.class).setup().get();
		View go = a.findViewById(R.id.search_btn);
		// Row 10 in both pickers is the same station.
		choose(a, R.id.start_select_btn, 10);
		choose(a, R.id.end_select_btn, 10);
		go.performClick();
		assertEquals("站点不能相同", ShadowToast.getTextOfLatestToast());
		choose(a, R.id.end_select_btn, 14);
		assertEquals("前门 新街口 ", text(a.findViewById(R.id.start_edit)) + text(a.findViewById(R.id.end_edit)));
		go.performClick();
		go.performClick(); // searching again lists the route once
		// lines 2 and 3 meet twice: via 宣武门 (5 stations) the route is shorter than via 西直门 (6)
		assertEquals("前门 乘坐 2 号线 到  宣武门 2 站 |宣武门 乘坐 3 号线 到  新街口 3 站 终点： 新街口 |",
				rows(a, R.id.search_line_list));
		assertEquals("估计耗时：15分钟 途径：5个站 票价：4元 换乘：1次 ", text(a.findViewById(R.id.changeInfoLayout)));
	}
}
