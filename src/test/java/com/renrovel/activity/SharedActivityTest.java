/*
 * Tests the share screen, which is reached from main's weibo button, covering sign-in, the word
 * count, choosing and viewing a picture, location, voice input and posting. Posts are recorded in
 * the list that StatusesAPI.getPosts() returns, and it is cleared before each test, so index 0 is
 * always the test's first post. After each click the main looper is idled, so that handler
 * messages and toasts have run before the latest toast text is read.
 */
package com.renrovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.TextView;

import com.iflytek.speech.SpeechConfig;
import com.iflytek.ui.RecognizerDialog;
import com.renrovel.AppTest;
import com.renrovel.util.SessionPrefs;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharedActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each recorded post is a JSONObject, read here through the keys text, pic, lat and long.
	 */
	private final List<JSONObject> posts = StatusesAPI.getPosts();
	/**
	 * The picked URIs start with /sdcard or /mnt/sdcard, but the expected files lie under this
	 * directory, so the screen must map those prefixes onto it.
	 */
	private final File sd = Environment.getExternalStorageDirectory();

	@Before
	public void clearPosts() {
		posts.clear();
	}

	private SharedActivity open() throws Exception {
		MainActivity main = AppTest.startApp().get();
		main.findViewById(R.id.weiboButton).performClick();
		return AppTest.open(SharedActivity.class).get();
	}

	private static String token(Context c) {
		return SessionPrefs.loadToken(c).getToken();
	}

	/**
	 * Idling runs any work the click posted to the main looper, so the results can be checked
	 * straight away.
	 */
	private void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * If the click shows no new toast, the toast returned is an older one, so callers also check
	 * posts.
	 */
	private String share(SharedActivity a, String text) {
		a.contentEdit.setText(text);
		click(a, R.id.share_button);
		return ShadowToast.getTextOfLatestToast();
	}

	private void pick(SharedActivity a, String uri) {
		click(a, R.id.choose_button);
		// The choose button must start ACTION_GET_CONTENT for a result, and a picker's answer is
		// then faked with RESULT_OK and the given URI.
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
	}

	/** The file the picture tap opens in a viewer, or null when nothing opens. */
	private File viewed(SharedActivity a) {
		click(a, R.id.share_image);
		Intent view = shadowOf(a).getNextStartedActivity();
		if (view == null) return null;
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		// The File is built from the URI path, so it can be compared with a File built under sd.
		return new File(view.getData().getPath());
	}

	@Test
	public void signsInOnlyWithoutValidToken() throws Exception {
		// The first open finds no token and signs in; the second open must reuse the saved token
		// rather than get a new one.
		open();
		String first = token(app);
		assertTrue(SessionPrefs.loadToken(app).isSessionValid());
		// A missing uid reads as "", whose length of 0 fails the check.
		assertTrue(app.getSharedPreferences("com.subway", 0).getString("uid", "").length() > 0);
		open();
		assertEquals(first, token(app));
	}

	@Test
	public void wordCountShowsWhatIsLeft() throws Exception {
		SharedActivity a = open();
		TextView count = a.findViewById(R.id.share_word_count);
		// The count is 140 minus the text length: 140 characters give "0", which is still black,
		// and 150 give "-10", which turns red.
		a.contentEdit.setText("x".repeat(140));
		assertEquals("0", count.getText().toString());
		assertEquals(Color.BLACK, count.getCurrentTextColor());
		a.contentEdit.append("y".repeat(10));
		assertEquals("-10", count.getText().toString());
		assertEquals(Color.RED, count.getCurrentTextColor());
		a.contentEdit.setText("");
		assertEquals("140", count.getText().toString());
	}

	@Test
	public void pickedPictureIsViewedAndPosted() throws Exception {
		SharedActivity a = open();
		assertNull(viewed(a));
		File pic = new File(sd, "a.jpg");
		// createNewFile returns false if a.jpg is already there, so the test needs a fresh file.
		sd.mkdirs();
		assertTrue(pic.createNewFile());
		// The pick is resolved to sd/a.jpg, and the later post uses that path as pic.
		pick(a, "file:///sdcard/a.jpg");
		assertEquals(pic, viewed(a));
		assertEquals("分享成功", share(a, "pic"));
		assertEquals(pic.getPath(), posts.get(0).getString("pic"));

		// A non-image extension is turned away with a toast.
		pick(a, "file:///sdcard/notes.txt");
		assertEquals("请选择图片文件！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pathResolution() throws Exception {
		SharedActivity a = open();
		// %20 must be decoded to a space and /mnt/sdcard mapped to sd; the upper-case .PNG is
		// still accepted.
		pick(a, "file:///mnt/sdcard/my%20pic.PNG");
		assertEquals(new File(sd, "my pic.PNG"), viewed(a));

		ContentValues row = new ContentValues();
		row.put(MediaStore.MediaColumns.DISPLAY_NAME, "c.gif");
		// The row is inserted into MediaStore, so the pick has a real content URI to resolve.
		Uri media = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		pick(a, media.toString());
		// The media DATA column gives the file.
		assertTrue(viewed(a).getPath().matches(".*/Pictures/c[^/]*\\.gif"));

		// A lookup that finds nothing leaves no previous picture behind.
		pick(a, "content://media/external/images/media/6");
		assertEquals("请选择图片文件！", ShadowToast.getTextOfLatestToast());
		// and the share then posts the text alone
		assertEquals("分享成功", share(a, "text"));
		assertFalse(posts.get(0).has("pic"));
	}

	@Test
	public void locationIsAddedAndRemoved() throws Exception {
		// Permissions are granted before open, so the screen can ask for location updates when it
		// starts.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		SharedActivity a = open();
		Location fix = new Location("gps");
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		// The fix is reported by the platform LocationManager and delivered on the main looper, so
		// the idle after it is needed before the location can be used.
		shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		ShadowLooper.idleMainLooper();
		TextView info = a.findViewById(R.id.local_info);

		click(a, R.id.local_button);
		// The first click adds the location, and the next post carries lat and long as the strings
		// "39.9" and "116.4".
		assertEquals(a.getString(R.string.already_add), info.getText().toString());
		share(a, "here");
		assertEquals("39.9", posts.get(0).getString("lat"));
		assertEquals("116.4", posts.get(0).getString("long"));

		// A second click removes the location, so the second post, posts.get(1), carries no lat.
		click(a, R.id.local_button);
		assertEquals(a.getString(R.string.not_add), info.getText().toString());
		share(a, "gone");
		assertFalse(posts.get(1).has("lat"));
	}

	@Test
	public void voiceUsesSavedSettingsAndAppendsWords() throws Exception {
		// The speech settings are saved beforehand under the package-name preferences, and the
		// dialog must take its engine and sample rate from them.
		app.getSharedPreferences(app.getPackageName(), 0).edit()
				.putString("iat_engine", "poi").putString("iat_rate", "rate8k").commit();
		SharedActivity a = open();
		a.contentEdit.setText("to ");
		click(a, R.id.sound_button);
		RecognizerDialog dialog = (RecognizerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("poi", dialog.getEngine());
		assertEquals(SpeechConfig.RATE.rate8k, dialog.getSampleRate());
		dialog.getTextInput().setText("xidan");
		dialog.getOkButton().performClick();
		// The recognised words are appended to the existing text, so "to " becomes "to xidan", and
		// the cursor ends at length 8.
		assertEquals("to xidan", a.contentEdit.getText().toString());
		assertEquals(a.contentEdit.length(), a.contentEdit.getSelectionEnd());
	}

	@Test
	public void shareAnswersEachCase() throws Exception {
		SharedActivity a = open();
		// Empty text only gives a prompt toast and posts nothing.
		assertEquals("说点什么吧", share(a, ""));
		assertTrue(posts.isEmpty());

		assertEquals("分享成功", share(a, "hello"));
		assertEquals("hello", posts.get(0).getString("text"));
		assertFalse(a.progressDialog.isShowing());

		// The .jpg extension passes the pick, even though the file does not exist, so the failure
		// shows up only when sharing.
		pick(a, "file:///sdcard/missing.jpg");
		assertTrue(share(a, "x").startsWith("分享失败：java.io.FileNotFoundException"));

		// The token is replaced and the session is valid again, which shows this share signed in
		// anew instead of using "old".
		SessionPrefs.saveToken(a, new Oauth2AccessToken("old", "-1"));
		share(a, "again");
		assertNotEquals("old", token(a));
		assertTrue(SessionPrefs.loadToken(a).isSessionValid());
		// Still one post: neither the failed picture share nor the share that had to sign in again
		// added a post.
		assertEquals(1, posts.size());
	}

	@Test
	public void shareHandlerAnswers() throws Exception {
		SharedActivity a = open();
		// what=1 shows obj as it is, what=0 shows the failure text followed by ":" and obj, and a
		// null obj gives the failure text alone.
		assertEquals("done", handle(a, 1, 1, "done"));
		assertEquals("分享失败：boom", handle(a, 0, 0, "boom"));
		assertEquals("分享失败", handle(a, 0, 0, null));
	}

	private String handle(SharedActivity a, int what, int arg1, Object obj) {
		a.messageHandler.sendMessage(Message.obtain(null, what, arg1, 0, obj));
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}
}
