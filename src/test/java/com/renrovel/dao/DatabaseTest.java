/*
 * Tests the DAOs against the bundled subway.db, which is opened through DatabaseManager as the app
 * opens it. Each test first calls AppTest.forgetDatabase() and then makes DAOs on the application
 * context. The assertions fix the bundled data: 4 lines, 23 stations, stations listed in travel
 * order, and notices listed newest first. Two tests cover the copy itself: an earlier copy is kept
 * on later starts, and a failed copy leaves no file behind.
 */
package com.renrovel.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.renrovel.AppTest;
import com.renrovel.domain.Line;
import com.renrovel.domain.Notice;
import com.renrovel.domain.Site;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer on the bundled subway.db, opened through DatabaseManager as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private Context context;
	private SiteDao sites;

	@Before
	public void open() throws Exception {
		AppTest.forgetDatabase();
		context = RuntimeEnvironment.getApplication();
		sites = new SiteDao(context);
	}

	/**
	 * The DAOs return raw lists, and each item is cast to Site, so a list of any other type would
	 * throw ClassCastException here.
	 */
	private static List<String> names(List list) {
		List<String> names = new ArrayList<String>();
		for (Object site : list) {
			names.add(((Site) site).getSiteName());
		}
		return names;
	}

	@Test
	public void firstUseCopiesTheBundledDatabaseAndLaterUsesKeepIt() throws Exception {
		File file = context.getDatabasePath("subway.db");
		assertTrue(file.exists());
		// The notice marks the copied file, so the later check can tell whether that file was kept
		// or copied over.
		new NoticeDao(context).insertNotice("t", "i", "d", "2026-01-01 08:00:00");

		AppTest.forgetDatabase();
		// The notice survives, so a database file that already exists is not copied over again.
		assertEquals(1, new NoticeDao(context).getAllNotices().size());
		assertEquals(23, new SiteDao(context).getAllSites().size());
	}

	@Test
	public void failedCopyLeavesNoFileSoALaterStartCopiesAgain() throws Exception {
		File file = context.getDatabasePath("subway.db");
		AppTest.forgetDatabase();
		// deleteDatabase returns true, which shows the file existed before this test removed it.
		assertTrue(context.deleteDatabase("subway.db"));
		// getAssets throws, so reading the bundled file fails during the copy.
		Context noAssets = new ContextWrapper(context) {
			@Override
			public AssetManager getAssets() {
				throw new IllegalStateException("no assets");
			}
		};
		try {
			new SiteDao(noAssets);
			// fail() throws AssertionError, which the catch below does not take, so the test fails
			// if the constructor does not throw.
			fail();
		} catch (IllegalStateException e) {
			assertEquals("subway.db copy failed", e.getMessage());
		}
		// No partial file is left, so the next start sees no database and copies again.
		assertFalse(file.exists());
		assertEquals(23, new SiteDao(context).getAllSites().size());
	}

	@Test
	public void linesAllAndById() {
		LineDao lines = new LineDao(context);
		List all = lines.getAllLines();
		assertEquals(4, all.size());
		Line first = (Line) all.get(0);
		assertEquals("1号线", first.getLine_Name());
		assertEquals("苹果园", first.getLine_StartSite());
		assertEquals("国贸", first.getLine_EndSite());
		assertEquals(7, first.getLine_site_Number());

		assertEquals("3号线", ((Line) lines.getLineById(3).get(0)).getLine_Name());
		// An unknown line id gives an empty list rather than an error.
		assertTrue(lines.getLineById(99).isEmpty());
	}

	@Test
	public void stationsOfALineAndBetweenTwoOrdersInTravelOrder() {
		assertEquals(List.of("西直门", "新街口", "西单", "宣武门", "北京南站"), names(sites.getSitesByLine(3)));
		assertEquals(List.of("公主坟", "复兴门", "西单", "天安门东"), names(sites.getSitesBetween(1, 2, 5)));
		assertEquals(List.of("天安门东", "西单", "复兴门", "公主坟"), names(sites.getSitesBetween(1, 5, 2)));
	}

	@Test
	public void transferStationsOrdersAndNames() {
		List<String> shared = names(sites.getTransferSites(2, 3));
		assertEquals(2, shared.size());
		assertTrue(shared.containsAll(List.of("西直门", "宣武门")));
		assertTrue(sites.getTransferSites(3, 4).isEmpty());

		assertEquals(4, sites.getSiteOrder(3, "宣武门"));
		assertEquals(3, sites.getSiteOrder(4, "东单"));

		List byName = sites.getSitesByName("西单");
		// Each line holds its own row for a station, so 西单 is found twice, listed by line id.
		assertEquals(2, byName.size());
		assertEquals(1, ((Site) byName.get(0)).getLineId());
		assertEquals(3, ((Site) byName.get(1)).getLineId());
	}

	@Test
	public void prefixSearchByNameOrPinyin() {
		assertEquals(List.of("西单", "西直门", "西直门", "西单"), names(sites.searchSites("西")));
		List<String> byPinyin = names(sites.searchSites("xi"));
		// The match is on the pinyin prefix; 宣武门's pinyin starts with "xu", so it is left out.
		assertEquals(5, byPinyin.size());
		assertFalse(byPinyin.contains("宣武门"));
		// A quote in the query gives an empty result rather than an SQL error.
		assertTrue(sites.searchSites("x'").isEmpty());
	}

	@Test
	public void noticesNewestFirstThenDeleted() {
		NoticeDao notices = new NoticeDao(context);
		// The quotes in the description must be stored unchanged; startsWith leaves room for
		// anything the DAO adds after it.
		notices.insertNotice("停运", "1号线", "1号线 'A' 段停运", "2026-01-01 08:00:00");
		notices.insertNotice("恢复", "1号线", "恢复运营", "2026-01-02 08:00:00");

		// Notices are ordered by the date string, newest first.
		List all = notices.getAllNotices();
		Notice newest = (Notice) all.get(0);
		assertEquals("恢复", newest.getTitle());
		assertEquals("停运", ((Notice) all.get(1)).getTitle());
		assertTrue(((Notice) all.get(1)).getDescription().startsWith("1号线 'A' 段停运"));

		notices.deleteNotice(newest.getNoticeId());
		all = notices.getAllNotices();
		assertEquals(1, all.size());
		assertEquals("停运", ((Notice) all.get(0)).getTitle());
	}
}
