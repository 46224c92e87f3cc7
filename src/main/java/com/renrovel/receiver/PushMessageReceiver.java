package com.renrovel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrovel.activity.PushNoticeDetailsActivity;
import com.renrovel.activity.PushNoticeListActivity;
import com.renrovel.dao.NoticeDao;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PushMessageReceiver extends BroadcastReceiver {

	/** TAG to Log */
	public static final String TAG = PushMessageReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString("message_string");
	        Intent i = new Intent("com.baidu.pushdemo.action.MESSAGE");
	        i.putExtra("message", message);
	        i.setClass(context, PushNoticeListActivity.class);
	        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(i);
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
	        Intent i2 = new Intent();
	        i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        i2.setClass(context, PushNoticeDetailsActivity.class);
	        NoticeDao noticeDao = new NoticeDao(context);
	        String title = intent.getStringExtra("notification_title");
	        String message = intent.getStringExtra("notification_content");
	        String detail = intent.getStringExtra("description");
	        Date now = new Date();
	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        String time = format.format(now);
	        i2.putExtra("title", title);
	        i2.putExtra("description", detail);
	        i2.putExtra("time", time);
	        i2.putExtra("push", true);
	        noticeDao.insertNotice(title, message, detail, time);
	        context.startActivity(i2);
		}

	}
}
