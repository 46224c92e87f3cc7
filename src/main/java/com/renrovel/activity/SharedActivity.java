/*
 * Composes and posts a status through the Weibo SDK, optionally with one picture, dictated text
 * and a location. onCreate wires the views, starts authorization when the stored token is not
 * valid, and starts LocationLoader with this activity as its LocationCallback. The picker result
 * comes back in onActivityResult, which resolves a path into imagePath and shows a thumbnail. The
 * speech dialog feeds onResults, which appends to the text. The share button posts with whatever
 * imagePath, latitude and longitude hold at that moment.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig.RATE;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.renrovel.auth.AuthListener;
import com.renrovel.core.LocationCallback;
import com.renrovel.core.LocationLoader;
import com.renrovel.util.FileTypes;
import com.renrovel.util.SessionPrefs;
import com.renrovel.util.StringUtils;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.api.StatusesAPI;

import java.io.File;
import java.util.ArrayList;

public class SharedActivity extends Activity implements View.OnClickListener,
		RecognizerDialogListener, LocationCallback {

	EditText contentEdit;

	TextView wordCountText;
	private ImageButton chooseButton;
	private ImageButton soundButton;
	private ImageButton localButton;
	private ImageView shareImage;
	private TextView localInfoText;
	private Button shareButton;
	private Weibo weibo;
	private Oauth2AccessToken accessToken;
	private RecognizerDialog recognizerDialog;
	private SharedPreferences prefs;

	private LocationLoader locator;
	/**
	 * Stays null until a picture is picked; after a pick it is the empty string when no path could
	 * be resolved.
	 */
	private String imagePath = null;
	private String latitude = null;
	private String longitude = null;
	/**
	 * Toggled by the location button; latitude and longitude are non-null only while it is true
	 * and a location had already arrived when it was switched on.
	 */
	private boolean locationAdded = false;
	private com.baidu.location.a baiduLocation = null;

	@Override
	public final void onLocationReceived(Object bd) {
		// The cast throws ClassCastException if any other type is delivered; the stored object is
		// only read when the location button is switched on.
		this.baiduLocation = (com.baidu.location.a) bd;
	}

	ProgressDialog progressDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one the choose button passes to startActivityForResult; a
		// cancelled or empty result leaves the previous picture in place.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {

			imagePath = null;
			Uri originalUri = data.getData();
			// File URIs under the two sdcard prefixes are mapped onto the external storage
			// directory. For example, the prefix followed by DCIM/a.jpg becomes the storage path,
			// a separator and DCIM/a.jpg.
			String path = Uri.decode(originalUri.toString());
			String split_header = "file:///sdcard" + File.separator;
			String split_header2 = "file:///mnt/sdcard" + File.separator;
			if (path.startsWith(split_header)) {
				imagePath = Environment.getExternalStorageDirectory().getPath()
						+ File.separator
						+ path.substring(split_header.length());
			} else if (path.startsWith(split_header2)) {
				imagePath = Environment.getExternalStorageDirectory().getPath()
						+ File.separator
						+ path.substring(split_header2.length());
			}

			// Other URIs, such as content URIs, are resolved through the MediaStore DATA column of
			// the first row; with no cursor or no rows, imagePath becomes the empty string.
			if (StringUtils.isEmpty(imagePath)) {
				Uri uri = data.getData();
				String[] proj = { MediaColumns.DATA };
				Cursor cursor = managedQuery(uri, proj, null, null, null);
				String path_temp = "";
				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaColumns.DATA);
					if (cursor.getCount() > 0) {
						if (cursor.moveToFirst()) {
							path_temp = cursor.getString(column_index);
						}
					}
				}
				imagePath = path_temp;
			}

			// The extension is the text after the last dot. Without a dot, lastIndexOf gives -1
			// and the whole path is used. FileTypes then decides whether it counts as a photo.
			String ext = StringUtils.isEmpty(imagePath) ? "" : imagePath
					.substring(imagePath.lastIndexOf('.') + 1);
			if ("photo".equals(FileTypes.getFileType(ext))) {
				// The thumbnail is found by matching the file name after the last separator
				// against DISPLAY_NAME. Only the first matching row's id is used, so two images
				// with the same name give whichever row comes first.
				String fileName = StringUtils.isEmpty(imagePath) ? ""
						: imagePath.substring(imagePath
								.lastIndexOf(File.separator) + 1);

				String[] proj = { MediaStore.Images.ImageColumns._ID,
						MediaStore.Images.ImageColumns.DISPLAY_NAME };
				Cursor cursor = managedQuery(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
						MediaStore.Images.ImageColumns.DISPLAY_NAME + "=?",
						new String[] { fileName }, null);

				Bitmap bmpSrc = null;

				if (cursor != null && cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						int id = cursor.getInt(0);
						ContentResolver cr = getContentResolver();
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						bmpSrc = MediaStore.Images.Thumbnails.getThumbnail(cr,
								id, MediaStore.Images.Thumbnails.MICRO_KIND,
								options);
					}
				}
				if (bmpSrc != null) {
					// 显示在图片上
					shareImage.setBackgroundDrawable(new BitmapDrawable(bmpSrc));
				}
			} else {
				Toast.makeText(this, "请选择图片文件！", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏显示
		setContentView(R.layout.shared);

		contentEdit = (EditText) findViewById(R.id.share_content);
		chooseButton = (ImageButton) findViewById(R.id.choose_button);
		soundButton = (ImageButton) findViewById(R.id.sound_button);
		shareImage = (ImageView) findViewById(R.id.share_image);
		shareButton = (Button) findViewById(R.id.share_button);
		localButton = (ImageButton) findViewById(R.id.local_button);
		localInfoText = (TextView) findViewById(R.id.local_info);
		wordCountText = (TextView) findViewById(R.id.share_word_count);

		chooseButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		localButton.setOnClickListener(this);
		shareImage.setOnClickListener(this);

		weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://www.sina.com");
		recognizerDialog = new RecognizerDialog(this, "appid="
				+ getString(R.string.app_id));
		recognizerDialog.setListener(this);

		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

		SharedTextWatcher sharedTextWatcher = new SharedTextWatcher(this);

		contentEdit.addTextChangedListener(sharedTextWatcher);

		// Authorization starts here only when the loaded token is not valid; the share button
		// checks the token again before each post.
		accessToken = SessionPrefs.loadToken(this);
		if (!accessToken.isSessionValid()) {
			weibo.authorize(this, new AuthListener(this));
		}
		locator = new LocationLoader(this, this);
		locator.start();
	}

	// 显示140字限制内的剩余字数，超出时以红色显示超出的字数
	void updateWordCount() {
		String content = contentEdit.getText().toString();
		int length = content.length();
		// For example, 150 characters shows a red -10, and 100 characters shows a black 40.
		if (length <= 140) {
			wordCountText.setTextColor(Color.BLACK);
			wordCountText.setText(String.valueOf(140 - content.length()));
		} else {
			wordCountText.setTextColor(Color.RED);
			wordCountText.setText("-" + String.valueOf(Math.abs(140 - length)));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_button: {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

			startActivityForResult(intent, 0);
		}
			break;
		case R.id.local_button: {
			// Each press flips between adding and removing the location. The label changes even
			// when no location has arrived yet, and in that case the coordinates stay null.
			if (!locationAdded) {
				localInfoText.setText(getString(R.string.already_add));
				locationAdded = true;
				if (baiduLocation != null) {
					this.latitude = String.valueOf(baiduLocation.a());
					this.longitude = String.valueOf(baiduLocation.b());
				}
			} else {
				localInfoText.setText(getString(R.string.not_add));
				locationAdded = false;
				this.latitude = null;
				this.longitude = null;
			}
		}
			break;
		case R.id.sound_button: {
			// Engine and sample rate are read from preferences on every press, so changes apply to
			// the next dialog; an unrecognized rate string leaves the dialog's rate as it was.
			String engine = prefs.getString(
					getString(R.string.preference_key_iat_engine),
					getString(R.string.preference_default_iat_engine));
			recognizerDialog.setEngine(engine, null, null);

			String rateStr = prefs.getString(
					getString(R.string.preference_key_iat_rate),
					getString(R.string.preference_default_iat_rate));

			if(rateStr.equals("rate8k")) {
				recognizerDialog.setSampleRate(RATE.rate8k);
			} else if(rateStr.equals("rate11k")) {
				recognizerDialog.setSampleRate(RATE.rate11k);
			} else if(rateStr.equals("rate16k")) {
				recognizerDialog.setSampleRate(RATE.rate16k);
			} else if(rateStr.equals("rate22k")) {
				recognizerDialog.setSampleRate(RATE.rate22k);
			}
			recognizerDialog.show();
		}
			break;
		case R.id.share_image: {
			try {
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				// With no picture picked, imagePath is null and new File throws
				// NullPointerException; that and any failure to start a viewer are caught and
				// ignored.
				File file = new File(this.imagePath);
				intent.setDataAndType(Uri.fromFile(file), "image/*");
				startActivity(intent);
			} catch (Exception ex) {
				// 未选择图片或无法打开时忽略
			}
		}
			break;
		case R.id.share_button: {
			// Reloaded from SessionPrefs on each press rather than reusing the token read in
			// onCreate; an invalid token starts authorization instead of posting.
			accessToken = SessionPrefs.loadToken(this);
			if (accessToken.isSessionValid()) {
				String content = contentEdit.getText().toString();
				// Only an exactly empty string is refused; text made only of spaces is still
				// posted.
				if (!content.equals("")) {
					progressDialog = ProgressDialog.show(this, "正在分享", "请稍等...");
					StatusesAPI api = new StatusesAPI(accessToken);
					ShareRequestListener listener = new ShareRequestListener(this);
					// Only a picked picture's path takes the upload branch; "" after a failed
					// lookup posts the text alone.
					if (!StringUtils.isEmpty(imagePath)) {
						api.upload(content, imagePath, latitude, longitude,
								listener);
					} else {
						api.update(content, latitude, longitude, listener);
					}
				} else {
					Toast.makeText(this, "说点什么吧", Toast.LENGTH_SHORT).show();
				}
			} else {
				weibo.authorize(this, new AuthListener(this));
			}
		}
			break;
		}
	}

	public void onEnd(SpeechError error) {

	}

	public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
		// Each batch of results is joined and appended to the end of the current text, and the
		// cursor moves after it; isLast is not consulted.
		StringBuilder builder = new StringBuilder();
		for (RecognizerResult result : results) {
			builder.append(result.text);
		}
		contentEdit.append(builder);
		contentEdit.setSelection(contentEdit.length());
	}

	Handler messageHandler = new ShareHandler(this);

	Message messageObj;

}
