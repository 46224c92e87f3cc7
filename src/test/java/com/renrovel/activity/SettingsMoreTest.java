/*
 * Drives the settings, More and About us screens from a started main screen under Robolectric,
 * checking saved flags, activity results and outgoing view intents. The settings helper flips all
 * three check boxes and confirms that each flip is saved through SessionPrefs. It then presses
 * Back and hands the settings result to main by hand, because Robolectric does not deliver results
 * between activities. The zoom test runs this twice across two app starts, so the second pass
 * starts from the flags the first one saved.
 */
package com.renrovel.activity;

import static com.renrovel.AppTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.renrovel.AppTest;
import com.renrovel.util.SessionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings, More and About us, reached from the main menu. Its helpers serve the other screen tests. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMoreTest {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The click is made first, and the activity it started is then obtained through AppTest.open,
	 * so the click must start an activity of class c.
	 */
	static <T extends Activity> T click(Activity a, int id, Class<T> c) {
		a.findViewById(id).performClick();
		return open(c).get();
	}

	/**
	 * Only a key-down event is sent, and the platform's default Back handling acts on key-up, so
	 * this only works for screens that act on Back at key-down.
	 */
	static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Clicks the boxes of a settings screen opened from main, checks them and Back's result, hands it to main. */
	private static void settings(MainActivity main, boolean was) {
		SettingsActivity s = click(main, R.id.settingButton, SettingsActivity.class);
		// keys and ids are paired by index, so keys[k] is the flag that the box ids[k] saves, and
		// both arrays must stay in the same order.
		String[] keys = {"isSendLog", "isZoomButton", "isVersionUpdate"};
		int[] ids = {R.id.setting_checkBox_sendMsg, R.id.setting_checkBox_zoomButton, R.id.setting_checkBox_versions};
		for (int k = 0; k < 3; k++) {
			CheckBox box = s.findViewById(ids[k]);
			// All three boxes must show the same starting state, so the helper can only be used
			// when all three flags agree.
			assertEquals(was, box.isChecked());
			box.performClick();
			// The flag is read right after the click, before Back, so each box must save as soon
			// as it is clicked.
			assertEquals(!was, SessionPrefs.getFlag(app(), keys[k]));
		}
		back(s);
		assertTrue(s.isFinishing());
		Intent result = shadowOf(s).getResultIntent();
		// The result code 3 must match the code that is passed to receiveResult below.
		assertEquals(3, shadowOf(s).getResultCode());
		// The default is `was`, so a missing extra would give `was`, not `!was`, and fail this
		// check.
		assertEquals(!was, result.getBooleanExtra("isShowZoom", was));
		shadowOf(main).receiveResult(s.getIntent(), 3, result);
	}

	private static int zoom(MainActivity main) {
		return main.findViewById(R.id.zoomLayout).getVisibility();
	}

	@Test
	public void settingsShowAndSaveFlagsAndBackSetsMainZoom() throws Exception {
		MainActivity main = AppTest.startApp().get();
		assertEquals(0, zoom(main)); // never saved = on
		settings(main, true);
		assertEquals(8, zoom(main)); // GONE
		// After a restart, main must read the saved flag again, so zoom stays GONE.
		main = AppTest.startApp().get();
		assertEquals(8, zoom(main));
		// The first pass left all three flags off, so this pass expects unchecked boxes and turns
		// them back on.
		settings(main, false);
		assertEquals(0, zoom(main)); // VISIBLE
	}

	private static void opensAddress(Activity a, int id) {
		a.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off the application's queue, so each call checks
		// the intent started by its own click.
		Intent i = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://www.company.example/", i.getDataString());
	}

	@Test
	public void moreRowsAndAboutLinks() throws Exception {
		MoreActivity more = click(AppTest.startApp().get(), R.id.moreButton, MoreActivity.class);
		AboutUsActivity about = click(more, R.id.about_us_layout1, AboutUsActivity.class);
		opensAddress(about, R.id.lookCompanyLink);
		opensAddress(about, R.id.questionLink);
		opensAddress(about, R.id.cooperateLink);
		// The second More row opens the address directly, without going through the About us
		// screen.
		opensAddress(more, R.id.about_us_layout2);
		click(more, R.id.about_us_layout3, PushNoticeListActivity.class);
	}
}
