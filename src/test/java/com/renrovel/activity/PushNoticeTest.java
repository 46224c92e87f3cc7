/*
 * Exercises the push notice screens from a real start: the list opened from MoreActivity, its
 * details screen and delete dialog, and the push receiver's broadcasts for messages, notification
 * clicks and bind responses. NoticeDao writes test data straight to the database. Every screen is
 * reached through AppTest.open, which takes the next started intent, so the helpers must run in
 * the order screens are launched. Dialog answers and long presses idle the main looper so their
 * posted effects land before the assertions.
 */
package com.renrovel.activity;

import static com.renrovel.AppTest.open;
import static com.renrovel.AppTest.started;
import static com.renrovel.activity.SettingsMoreTest.app;
import static com.renrovel.activity.SettingsMoreTest.back;
import static com.renrovel.activity.SettingsMoreTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.c_2;
import com.renrovel.AppTest;
import com.renrovel.dao.NoticeDao;
import com.renrovel.domain.Notice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** Notice list and details, and the push receiver's broadcasts, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {
	/**
	 * Prefix shared by the push broadcast actions below, completed with MESSAGE or
	 * notification.CLICK.
	 */
	private static final String PUSH = "com.baidu.android.pushservice.action.";

	/**
	 * Starts the app, opens MoreActivity through its button, then clicks about_us_layout3, which
	 * the test expects to start the notice list.
	 */
	private static ActivityController<PushNoticeListActivity> listFromMore() throws Exception {
		click(AppTest.startApp().get(), R.id.moreButton, MoreActivity.class).findViewById(R.id.about_us_layout3).performClick();
		return open(PushNoticeListActivity.class);
	}

	/** The rows the list shows, each as its visible text. */
	private static List<String> rows(PushNoticeListActivity list) {
		ListView view = list.findViewById(R.id.listview1);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// Each row view is built fresh with no convertView, and innerText joins its visible
			// texts with spaces: title, introduce text, then time.
			rows.add(ShadowView.innerText(view.getAdapter().getView(i, null, view)));
		}
		return rows;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Holds a finger on the row past the long-press time, then lifts it. */
	private static void longPress(ListView view, int row) {
		View child = view.getChildAt(row);
		float x = child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing a second passes the long-press timeout, so the long click fires before the up
		// event at time 1000.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listNewestFirstRowOpensDetailsLongPressDeletesOnOk() throws Exception {
		// Forgotten before NoticeDao opens, so the inserts go to this test's fresh database and
		// not to a previous test's. startApp forgets the manager again, and the test expects the
		// rows to still be there afterwards.
		AppTest.forgetDatabase();
		NoticeDao dao = new NoticeDao(app());
		dao.insertNotice("Old", "intro1", "desc1", "2024-01-01 08:00:00");
		dao.insertNotice("New", "intro2", "desc2", "2024-01-02 09:00:00");
		PushNoticeListActivity list = listFromMore().get();
		// Rows come newest first, the reverse of the insertion order here.
		assertEquals("[New intro2 2024-01-02 09:00:00, Old intro1 2024-01-01 08:00:00]", rows(list).toString());

		ListView view = list.findViewById(R.id.listview1);
		// Position 1 is the older notice.
		view.performItemClick(null, 1, 1);
		PushNoticeDetailsActivity details = open(PushNoticeDetailsActivity.class).get();
		assertEquals("Old|2024-01-01 08:00:00", text(details, R.id.noticetitle) + "|" + text(details, R.id.time));
		// The details screen is expected to indent the description with eight spaces.
		assertTrue(text(details, R.id.noticedescription).startsWith("        desc1"));

		longPress(view, 0);
		assertEquals("您确定删除吗？", latestMessage());
		assertNull(shadowOf(list).getNextStartedActivity()); // the long press opens no details
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, rows(list).size());
		// Calling the listener directly raises a second dialog for row 0, the newest notice; the
		// positive answer must delete it from both the list and the database.
		view.getOnItemLongClickListener().onItemLongClick(view, null, 0, 0);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("[Old intro1 2024-01-01 08:00:00]", rows(list).toString());
		assertEquals("Old", ((Notice) dao.getAllNotices().get(0)).getTitle());
		assertEquals(1, dao.getAllNotices().size());
	}

	@Test
	public void messageBroadcastOpensListShowingIt() throws Exception {
		AppTest.startApp();
		// The receiver is expected to start the notice list and show the message in a dialog, with
		// JSON pretty-printed at four-space indentation.
		app().sendBroadcast(new Intent(PUSH + "MESSAGE").putExtra("message_string", "{\"a\":1}"));
		PushNoticeListActivity list = open(PushNoticeListActivity.class).get();
		assertEquals("Receive message from server:\n\t{\n    \"a\": 1\n}", latestMessage());
		// a second message reaches the open list; one that is not JSON is shown as received
		app().sendBroadcast(new Intent(PUSH + "MESSAGE").putExtra("message_string", "hi"));
		// Robolectric does not deliver onNewIntent to the running list, so the started intent is
		// taken from the queue and passed in by hand.
		list.onNewIntent(started(PushNoticeListActivity.class));
		assertEquals("Receive message from server:\n\thi", latestMessage());
	}

	@Test
	public void notificationClickSavesNoticeAndBackLeadsToListThenMain() throws Exception {
		AppTest.startApp();
		// A notification click should save a Notice built from the title, content and description
		// extras, stamped with the time the details screen shows, and then open the details.
		app().sendBroadcast(new Intent(PUSH + "notification.CLICK").putExtra("notification_title", "It's new")
				.putExtra("notification_content", "intro").putExtra("description", "desc"));
		PushNoticeDetailsActivity details = open(PushNoticeDetailsActivity.class).get();
		Notice saved = (Notice) new NoticeDao(app()).getAllNotices().get(0);
		assertEquals("It's new|intro|" + text(details, R.id.time), saved.getTitle() + "|"
				+ saved.getIntroduce() + "|" + saved.getTime());
		assertTrue(saved.getDescription().startsWith("desc"));
		assertEquals("It's new|        desc", text(details, R.id.noticetitle) + "|" + text(details, R.id.noticedescription));

		// Back from details should start the list, and back from the list should start
		// MainActivity; both are checked through the started-activity queue.
		back(details);
		PushNoticeListActivity list = open(PushNoticeListActivity.class).get();
		assertEquals(1, rows(list).size());
		back(list);
		started(MainActivity.class);
	}

	@Test
	public void pushServiceRunsFromMainToListStopAndBindResultIsSaved() throws Exception {
		c_2.a(app());
		ActivityController<PushNoticeListActivity> c = listFromMore();
		// While the list runs, getApiKey is expected to return the configured key string; after
		// the list stops it is expected to be null.
		assertEquals("YOUR_BAIDU_PUSH_API_KEY", c_2.getApiKey());
		// A bind response carries method_bind. With response_params, the appid, channel_id and
		// user_id are saved to the default preferences and a success toast shows. With an errcode,
		// the failure toast quotes that code.
		Intent bind = new Intent("bccsclient.action.RESPONSE").putExtra("method", "method_bind");
		c.get().onNewIntent(new Intent(bind).putExtra("content",
				"{\"response_params\":{\"appid\":\"A\",\"channel_id\":\"C\",\"user_id\":\"U\"}}"));
		assertEquals("Bind Success", ShadowToast.getTextOfLatestToast());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
		assertEquals("ACU", prefs.getString("appid", "") + prefs.getString("channel_id", "") + prefs.getString("user_id", ""));
		c.get().onNewIntent(new Intent(bind).putExtra("errcode", 30607));
		assertEquals("Bind Fail, Error Code: 30607", ShadowToast.getTextOfLatestToast());

		c.pause().stop();
		assertNull(c_2.getApiKey());
	}
}
