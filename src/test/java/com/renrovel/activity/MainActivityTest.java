/*
 * Drives MainActivity's map screen after a full start from the splash, reading and setting its
 * scale, offsetX, offsetY, startSite, routeSites and routeReady fields directly. Before each test
 * a fake SurfaceHolder is put into the MapSurfaceView, so its draw thread paints on one shared
 * Canvas and each posted frame releases a semaphore permit. After each test the surface is
 * destroyed and that thread joined. Touches are raw MotionEvents in screen pixels, and tap turns
 * map.png points into them as screen = scale × (map + offset).
 */
package com.renrovel.activity;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.*;
import android.widget.TextView;

import com.renrovel.AppTest;
import com.renrovel.domain.Site;
import com.renrovel.util.SessionPrefs;

import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

/** The main map screen, reached from the app's start; its map view is handed a recording surface. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity a;
	private MapSurfaceView map;
	private final Canvas canvas = new Canvas();
	private final Semaphore frames = new Semaphore(0);
	private final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
		public Canvas lockCanvas() { return canvas; }
		public void unlockCanvasAndPost(Canvas c) { frames.release(); }
	};

	@Before
	public void start() throws Exception {
		a = AppTest.startApp().get();
		// The MapSurfaceView is child 1 of the content view's first child, so a layout change
		// there breaks this cast.
		map = (MapSurfaceView) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		// Robolectric gives a SurfaceView no surface: hand it one, as the platform would.
		field("holder").set(map, holder);
		// Called by hand because no real surface exists; the test expects this call to start the
		// thread that stop later reads from drawThread.
		map.surfaceCreated(holder);
	}

	@After
	public void stop() throws Exception {
		// The join only returns if surfaceDestroyed lets drawThread end. drawn() already calls
		// stop, so this can run twice, and joining a thread that has ended returns at once.
		map.surfaceDestroyed(holder);
		((Thread) field("drawThread").get(map)).join();
	}

	/**
	 * Reflects on MapSurfaceView's private fields, so renaming holder or drawThread breaks these
	 * tests with NoSuchFieldException.
	 */
	private static Field field(String name) throws Exception {
		Field f = MapSurfaceView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** The canvas record once a frame is drawn wholly after this call; stops drawing. */
	private String drawn() throws Exception {
		frames.drainPermits();
		// A frame may already sit between lockCanvas and post when the permits are drained. Only
		// the second post is therefore sure to be a whole frame drawn after this call. Drawing
		// then stops, so the record no longer changes while it is read.
		assertTrue(frames.tryAcquire(2, 5, TimeUnit.SECONDS));
		stop();
		return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
	}

	private void touch(int action, float... xy) {
		// xy holds one x,y pair per pointer, with ids 0..n-1; touch(ACTION_MOVE, 150, 180, 450,
		// 180) is a two-finger move.
		int n = xy.length / 2;
		PointerProperties[] p = new PointerProperties[n];
		PointerCoords[] c = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			p[i] = new PointerProperties();
			p[i].id = i;
			c[i] = new PointerCoords();
			c[i].x = xy[2 * i];
			c[i].y = xy[2 * i + 1];
		}
		map.dispatchTouchEvent(obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Taps the map at a point of map.png; then clicks the view with that id, if any. */
	private void tap(int x, int y, int then) {
		// For example, with scale 2 and offsetX -300, map x 325 gives screen x 2 × 25 = 50.
		float sx = a.scale * (x + a.offsetX), sy = a.scale * (y + a.offsetY);
		touch(ACTION_DOWN, sx, sy);
		touch(ACTION_UP, sx, sy);
		if (then != 0) click(then);
	}

	private void click(int id) {
		a.findViewById(id).performClick();
	}

	private int shown(int id) {
		return a.findViewById(id).getVisibility();
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private String route() {
		StringBuilder s = new StringBuilder();
		for (Object site : a.routeSites) s.append(((Site) site).getSiteName()).append(' ');
		return s.toString().trim();
	}

	private void key(int code) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void opensWithMapAndMenuAndZoomButtonsBySetting() throws Exception {
		// This is the smallest scale at which the 800 × 600 map covers the view both ways; a 480 ×
		// 800 view would give max(0.6, 1.333) = 1.333.
		assertEquals(Math.max(map.getWidth() / 800f, map.getHeight() / 600f), a.scale, 1e-6);
		assertTrue(a.findViewById(R.id.menuButton).isShown());
		assertEquals(View.GONE, shown(R.id.menuLinearLayout));
		assertEquals(View.VISIBLE, shown(R.id.zoomLayout));
		assertTrue(drawn().contains("drawable/map scaled by (" + a.scale));

		SessionPrefs.saveBoolean(a, "isZoomButton", false);
		// The new start reads the saved setting, which stays in the application's preferences
		// within a test.
		a = AppTest.startApp().get();
		assertEquals(View.GONE, shown(R.id.zoomLayout));
	}

	@Test
	public void menuButtonAndMenuKeyShowAndHideTheMenu() {
		click(R.id.menuButton);
		assertEquals(View.VISIBLE, shown(R.id.menuLinearLayout));
		// The main looper is advanced a second after each toggle, so any delayed work the menu
		// posts has run before the next step.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		click(R.id.menuButton);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, shown(R.id.menuLinearLayout));
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, shown(R.id.menuLinearLayout));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		key(KeyEvent.KEYCODE_MENU);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, shown(R.id.menuLinearLayout));
	}

	@Test
	public void zoomStepsAndZoomOutStopsAtTheMapEdge() {
		float s = a.scale;
		click(R.id.zoominButton);
		assertEquals(s + 0.2f, a.scale, 1e-5);
		click(R.id.zoomoutButton);
		assertEquals(s, a.scale, 1e-5);
		// the starting scale just covers the view: one step less would not
		click(R.id.zoomoutButton);
		assertEquals(s, a.scale, 1e-5);
	}

	@Test
	public void dragPansPinchScalesReleaseCapsScaleAndKeepsOffsets() {
		touch(ACTION_DOWN, 200, 200);
		// A one-finger drag moves the offsets by the finger's travel: 200,200 → 150,180 gives -50,
		// -20.
		touch(ACTION_MOVE, 150, 180);
		assertEquals(-50, a.offsetX, 0);
		assertEquals(-20, a.offsetY, 0);
		touch(ACTION_MOVE, 150, 180, 250, 180);
		// The two fingers go from 100 to 300 pixels apart, and the test expects scale = 300 / 100
		// = 3.
		touch(ACTION_MOVE, 150, 180, 450, 180);
		assertEquals(3, a.scale, 1e-5);
		touch(ACTION_UP, 150, 180);
		// Release caps the scale at 2.5 and leaves the offsets where they were.
		assertEquals(2.5f, a.scale, 0);
		assertEquals(-50, a.offsetX, 0);
		assertEquals(-20, a.offsetY, 0);
	}

	@Test
	public void releaseClampsOffsetsToTheMapAndShrinkFallsBackToLastCoveringScale() {
		float s = a.scale;
		touch(ACTION_DOWN, 0, 0);
		touch(ACTION_MOVE, 500, 500);
		// Dragging right and down past the map's top-left corner clamps both offsets back to 0.
		touch(ACTION_UP, 500, 500);
		assertEquals(0, a.offsetX, 0);
		assertEquals(0, a.offsetY, 0);
		touch(ACTION_DOWN, 500, 500);
		touch(ACTION_MOVE, -1000, -1000);
		touch(ACTION_UP, -1000, -1000);
		// Here s × (800 + offsetX) equals viewWidth, so the map's right edge meets the view's
		// right edge; the height works the same way with 600.
		assertEquals(a.viewWidth / s - 800, a.offsetX, 1e-3);
		assertEquals(a.viewHeight / s - 600, a.offsetY, 1e-3);

		touch(ACTION_DOWN, 100, 100);
		touch(ACTION_MOVE, 100, 100, 200, 100);
		touch(ACTION_MOVE, 100, 100, 200, 100);
		// Fingers 100 apart, then 10 apart, give scale 10 / 100 = 0.1, below any covering scale;
		// release is expected to replace it with 1.
		touch(ACTION_MOVE, 100, 100, 110, 100);
		assertEquals(0.1f, a.scale, 1e-5);
		touch(ACTION_UP, 100, 100);
		assertEquals(1, a.scale, 0);
	}

	@Test
	public void touchingAStationShowsItsPopupAndStartEndFillTheSearchPanel() {
		assertFalse(a.findViewById(R.id.main_pop_title_button).isShown());
		// 360,300 is 西单's station point in map.png; a tap on the empty spot at 10,10 closes the
		// popup.
		tap(360, 300, 0);
		assertTrue(a.findViewById(R.id.main_pop_title_button).isShown());
		assertEquals("西单", text(R.id.main_pop_title_button));
		tap(10, 10, 0);
		assertFalse(a.findViewById(R.id.main_pop_title_button).isShown());

		tap(60, 300, R.id.start_pop_btn);
		tap(360, 300, R.id.end_pop_btn);
		assertFalse(a.findViewById(R.id.main_pop_title_button).isShown());
		assertTrue(a.findViewById(R.id.search_map_btn).isShown());
		assertEquals("苹果园", text(R.id.start_map_view));
		assertEquals("西单", text(R.id.end_map_view));
	}

	@Test
	public void hitBoxIsSeventyByThirtyMapUnitsUnderZoomAndPan() {
		// Worked through: with scale 2 and offsets -300, -100, map point 325,285 is screen 50,370.
		// The left and top edges hit while 395 and 315 miss, so the box is x 360 ± 35 by y 300 ±
		// 15, right and bottom edges excluded.
		a.scale = 2;
		a.offsetX = -300;
		a.offsetY = -100;
		// 西单 (360,300): box x 325..395, y 285..315 of map.png
		for (int[] p : new int[][] { { 325, 285 }, { 394, 314 } }) {
			tap(p[0], p[1], 0);
			assertEquals("西单", text(R.id.main_pop_title_button));
			assertTrue(a.findViewById(R.id.main_pop_title_button).isShown());
		}
		for (int[] p : new int[][] { { 324, 300 }, { 395, 300 }, { 360, 284 }, { 360, 315 } }) {
			tap(p[0], p[1], 0);
			assertFalse(a.findViewById(R.id.main_pop_title_button).isShown());
		}
	}

	private void search(String toast) {
		click(R.id.search_map_btn);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void routeSearchChecksStationsThenDrawsTheStationsBetweenOnOneLine() throws Exception {
		search("起点不能为空");
		tap(60, 300, R.id.start_pop_btn);
		search("终点不能为空");
		tap(60, 300, R.id.end_pop_btn);
		search("站点不能相同");
		assertFalse(a.routeReady);
		tap(360, 300, R.id.end_pop_btn);
		// Cleared so that search(null) proves a valid search shows no toast.
		ShadowToast.reset();
		search(null);
		assertTrue(a.routeReady);
		assertEquals("苹果园 公主坟 复兴门 西单", route());
		// Traced for one marker: 西单 at 360,300 puts its end marker at 348,268, so that marker is
		// 24 wide and 32 tall, drawn from (360 - 12, 300 - 32).
		String d = drawn();
		// each marker stands centred on its station, its foot on the station point
		assertTrue(d.contains("poi_search_start at (48,268)"));
		assertTrue(d.contains("poi_search_bus at (152,284)"));
		assertTrue(d.contains("poi_search_bus at (252,284)"));
		assertTrue(d.contains("poi_search_end at (348,268)"));
	}

	@Test
	public void routeAcrossLinesTakesTheSegmentsThroughEachTransferStation() {
		tap(360, 540, R.id.start_pop_btn);
		tap(680, 400, R.id.end_pop_btn);
		click(R.id.search_map_btn);
		assertTrue(a.routeReady);
		String viaXuanwumen = "北京南站 宣武门 建国门 崇文门 前门 宣武门";
		String viaXizhimen = "北京南站 宣武门 西单 新街口 西直门 建国门 崇文门 前门 宣武门 复兴门 西直门";
		// Either order of the two segment groups passes; the actual route text is passed as the
		// failure message.
		assertTrue(route(), Arrays.asList(viaXuanwumen + " " + viaXizhimen, viaXizhimen + " " + viaXuanwumen).contains(route()));
	}

	@Test
	public void backClosesSearchPanelThenTwoBacksWithinTwoSecondsExit() {
		tap(60, 300, R.id.start_pop_btn);
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(a.findViewById(R.id.search_map_btn).isShown());
		assertNull(a.startSite);
		assertEquals("", text(R.id.start_map_view));
		assertNull(ShadowToast.getTextOfLatestToast());

		key(KeyEvent.KEYCODE_BACK);
		assertEquals(a.getString(R.string.common_repeat_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(a.isFinishing());
	}

	private <T extends Activity> T open(int button, Class<T> screen) {
		click(button);
		return AppTest.open(screen).get();
	}

	@Test
	public void menuButtonsOpenTheirScreensAndSettingsResultHidesZoomButtons() {
		click(R.id.menuButton);
		open(R.id.searchButton, SearchSubwayActivity.class);
		open(R.id.weiboButton, SharedActivity.class);
		open(R.id.moreButton, MoreActivity.class);
		open(R.id.locationButton, BaiduLocationActivity.class);

		SettingsActivity settings = open(R.id.settingButton, SettingsActivity.class);
		settings.findViewById(R.id.setting_checkBox_zoomButton).performClick();
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowActivity result = shadowOf(settings);
		// Robolectric does not route results back, so the settings result is handed to
		// MainActivity by hand, with the settings intent as the request.
		shadowOf(a).receiveResult(settings.getIntent(), result.getResultCode(), result.getResultIntent());
		assertEquals(View.GONE, shown(R.id.zoomLayout));
	}
}
