/*
 * Shows one push notice, with its title, description and time taken from the launching intent's
 * extras. When the intent's push flag is set, the back key opens the notice list with that flag
 * before this screen finishes, so the user lands on the list.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

/**
 * 详细信息界面
 * 
 */
public class PushNoticeDetailsActivity extends Activity {
	private TextView	titleView;
	private TextView	descriptionView;
	private TextView	timeView;
	private boolean		fromPush	= false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources resource = this.getResources();
		String pkgName = this.getPackageName();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题栏
		// The layout is looked up by name at run time through the package's resources rather than
		// through the R constant.
		setContentView(resource.getIdentifier("push_notice_details", "layout", pkgName));
		
		titleView = (TextView) findViewById(R.id.noticetitle);
		descriptionView = (TextView) findViewById(R.id.noticedescription);
		timeView = (TextView) findViewById(R.id.time);
		// 让内容实现滚动
		descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
		Intent intent = getIntent();
		// fromPush ends up equal to the push extra: it is copied only when true and otherwise
		// keeps its false default.
		if (intent.getBooleanExtra("push", false)) {
			fromPush = intent.getBooleanExtra("push", false);
		}
		titleView.setText(intent.getStringExtra("title"));
		// Leading spaces indent the description; a missing extra shows as the text null after
		// them.
		descriptionView.setText("        " + intent.getStringExtra("description"));
		timeView.setText(intent.getStringExtra("time"));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fromPush) {
				Intent intent = new Intent(PushNoticeDetailsActivity.this, PushNoticeListActivity.class);
				intent.putExtra("push", fromPush);
				startActivity(intent);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}
}
