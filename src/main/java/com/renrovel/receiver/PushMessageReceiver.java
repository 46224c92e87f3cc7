/*
 * Turns Baidu push broadcasts into screens. A pass-through message opens the notice list with its
 * text, while a click on a shown notification stores the notice locally and opens its details. A
 * receiver has no activity task, so each launch intent carries FLAG_ACTIVITY_NEW_TASK.
 */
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
	        // The payload is forwarded under the extra "message". setClass makes the intent
	        // explicit, so the custom action string only labels it.
	        Intent messageIntent = new Intent("com.baidu.pushdemo.action.MESSAGE");
	        messageIntent.putExtra("message", message);
	        messageIntent.setClass(context, PushNoticeListActivity.class);
	        messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(messageIntent);
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
	        Intent detailsIntent = new Intent();
	        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        detailsIntent.setClass(context, PushNoticeDetailsActivity.class);
	        NoticeDao noticeDao = new NoticeDao(context);
	        String title = intent.getStringExtra("notification_title");
	        String message = intent.getStringExtra("notification_content");
	        String detail = intent.getStringExtra("description");
	        // The recorded time is when the click was received, in the device's default time zone.
	        // The same string is both stored and passed to the details screen.
	        Date now = new Date();
	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        String time = format.format(now);
	        detailsIntent.putExtra("title", title);
	        detailsIntent.putExtra("description", detail);
	        detailsIntent.putExtra("time", time);
	        detailsIntent.putExtra("push", true);
	        noticeDao.insertNotice(title, message, detail, time);
	        context.startActivity(detailsIntent);
		}

	}
}
