/*
 * Shows three checkboxes backed by boolean flags in SessionPrefs. onCreate reads each flag into
 * its box, and every change is saved at once under the same key. The zoom choice is also kept in a
 * field, so pressing Back can hand it to the caller as a result.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renrovel.util.SessionPrefs;

public class SettingsActivity extends Activity implements
		CompoundButton.OnCheckedChangeListener {
	private CheckBox sendLogBox;
	private CheckBox zoomBox;
	private CheckBox versionBox;
	/**
	 * Mirrors the zoom checkbox so onKeyDown can put the value in the result without reading
	 * preferences again.
	 */
	private boolean isZoom_Button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题栏

		setContentView(R.layout.settings);
		sendLogBox = (CheckBox) findViewById(R.id.setting_checkBox_sendMsg);
		zoomBox = (CheckBox) findViewById(R.id.setting_checkBox_zoomButton);
		versionBox = (CheckBox) findViewById(R.id.setting_checkBox_versions);

		// The listeners are set before the boxes are checked from the stored flags. Any state
		// change here therefore calls onCheckedChanged, which writes back the value just read.
		sendLogBox.setOnCheckedChangeListener(this);
		zoomBox.setOnCheckedChangeListener(this);
		versionBox.setOnCheckedChangeListener(this);

		if (SessionPrefs.getFlag(this, "isSendLog")) {
			sendLogBox.setChecked(true);
		} else {
			sendLogBox.setChecked(false);
		}
		if (SessionPrefs.getFlag(this, "isZoomButton")) {
			zoomBox.setChecked(true);
			isZoom_Button = true;
		} else {
			zoomBox.setChecked(false);
			isZoom_Button = false;
		}
		if (SessionPrefs.getFlag(this, "isVersionUpdate")) {
			versionBox.setChecked(true);
		} else {
			versionBox.setChecked(false);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each box writes its own key, and isChecked is saved as is, so unchecking stores false
		// rather than removing the key.
		switch (buttonView.getId()) {
		case R.id.setting_checkBox_sendMsg:
			if (isChecked) {
				SessionPrefs.saveBoolean(this, "isSendLog",
						true);
			} else {
				SessionPrefs.saveBoolean(this, "isSendLog",
						false);
			}
			break;
		case R.id.setting_checkBox_zoomButton:
			if (isChecked) {
				SessionPrefs.saveBoolean(this, "isZoomButton", true);
				isZoom_Button = true;
			} else {
				SessionPrefs
						.saveBoolean(this, "isZoomButton", false);
				isZoom_Button = false;
			}
			break;
		case R.id.setting_checkBox_versions:
			if (isChecked) {
				SessionPrefs.saveBoolean(this,
						"isVersionUpdate", true);
			} else {
				SessionPrefs.saveBoolean(this,
						"isVersionUpdate", false);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns result code 3 with the zoom flag under "isShowZoom"; other keys go on to
		// the system.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("isShowZoom", isZoom_Button);
			this.setResult(3, intent);
			// super.onBackPressed finishes the activity with the result set just above; returning
			// true keeps the Back key from being handled a second time.
			super.onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
