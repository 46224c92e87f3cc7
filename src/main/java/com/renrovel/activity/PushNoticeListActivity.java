/*
 * Lists stored push notices and handles intents coming from the push service. onCreate loads all
 * notices from the notice database into an adapter, attaches click and long-click listeners, and
 * handles the launching intent; onNewIntent handles later intents the same way. A bind response
 * saves the returned app, channel and user ids to the default preferences and toasts the result,
 * while a message intent shows the message in a dialog, pretty-printed when it parses as JSON.
 * showDeleteDialog asks for confirmation before a notice is deleted by id.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.android.pushservice.c_2;
import com.renrovel.dao.NoticeDao;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息公告列表界面
 */
public class PushNoticeListActivity extends Activity {
	private ListView	listView;
	private boolean		fromPush	= false;
	NoticeDao			noticeDao;
	/**
	 * Loaded once in onCreate and handed to the adapter.
	 */
	List			notices;
	NoticeListAdapter	adapter;
	
	/**
	 * 显示删除对话框
	 */
	protected final void showDeleteDialog(final int noticeId) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("删除提示");
		
		builder.setMessage("您确定删除吗？");
		
		// 点确定  删除此项
		builder.setPositiveButton("确定", new NoticeDeleteListener(this, noticeId));
		
		// 点取消  关闭对话框
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources resource = this.getResources();
		String pkgName = this.getPackageName();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题栏
		setContentView(resource.getIdentifier("push_notice_list", "layout", pkgName));
		Intent intent = getIntent();
		// fromPush equals the push extra; when true, the back key opens the main screen before
		// this one finishes.
		if (intent.getBooleanExtra("push", false)) {
			fromPush = intent.getBooleanExtra("push", false);
		}
		
		noticeDao = new NoticeDao(this);
		listView = (ListView) findViewById(R.id.listview1);
		notices = noticeDao.getAllNotices();
		adapter = new NoticeListAdapter(this, notices, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
		listView.setOnItemLongClickListener(new NoticeLongClickListener(this));
		handleNotificationActionIntent(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fromPush) {
				Intent intent = new Intent(PushNoticeListActivity.this, MainActivity.class);
				startActivity(intent);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent replaces the stored intent, so later getIntent calls return this one rather
		// than the launching intent.
		setIntent(intent);
		handleNotificationActionIntent(intent);
		System.out.println("onNewIntent");
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		c_2.a(this);
	}
	
	/*
	 * 处理在Notification管理中处理过来的广播Intent
	 */
	private void handleNotificationActionIntent(Intent intent) {
		// 此处可以自己根据业务需求自己处理
		String action = intent.getAction();
		// Bind时处理返回结果
		if ("bccsclient.action.RESPONSE".equals(action)) {
			String method = intent.getStringExtra("method");
			if ("method_bind".equals(method)) {
				// A missing errcode defaults to 0 and counts as success.
				int errorCode = intent.getIntExtra("errcode", 0);
				
				String toastMsg = "";
				if (errorCode == 0) {
					String content = intent.getStringExtra("content");
					String appid = "";
					String channelid = "";
					String userid = "";
					try {
						// If parsing fails part way, ids read before the failure are kept and the
						// rest stay empty; all three are still saved and success is still shown.
						JSONObject jsonContent = new JSONObject(content);
						JSONObject params = jsonContent.getJSONObject("response_params");
						appid = params.getString("appid");
						channelid = params.getString("channel_id");
						userid = params.getString("user_id");
					} catch (JSONException e) {
						Log.e("PushActivity", "Parse bind json infos error: " + e);
					}
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("appid", appid);
					editor.putString("channel_id", channelid);
					editor.putString("user_id", userid);
					// commit writes synchronously and returns whether it succeeded; that result is
					// not checked.
					editor.commit();
					
					toastMsg = "Bind Success";
				} else {
					toastMsg = "Bind Fail, Error Code: " + errorCode;
					if (errorCode == 30607) {
						Log.d("Bind Fail", "update channel token-----!");
					}
				}
				Toast.makeText(this, toastMsg, Toast.LENGTH_LONG).show();
			}
		}
		// 接收到推送下来的消息
		else if ("com.baidu.pushdemo.action.MESSAGE".equals(action)) {
			String message = intent.getStringExtra("message");
			Log.e("PushActivity", "Receive message from server:\n\t" + message);
			try {
				JSONObject jsonMsg = new JSONObject(message);
				// toString(4) re-indents valid JSON by four spaces; text that is not JSON is shown
				// as received.
				message = jsonMsg.toString(4);
			} catch (JSONException e) {
				Log.d("PushActivity", "Parse message json exception.");
			}
			String showMsg = "Receive message from server:\n\t" + message;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(showMsg);
			builder.setCancelable(true);
			Dialog alertDlg = builder.create();
			// The dialog closes on back or on a tap outside it.
			alertDlg.setCanceledOnTouchOutside(true);
			alertDlg.show();
		} else {
			Log.i("PushActivity", "Activity normally start!");
		}
	}
}
