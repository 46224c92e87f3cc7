/*
 * Feeds the push notice list: each row shows one notice's title, introduction and time, read from
 * the list the activity passes in. Because the adapter keeps that list itself rather than a copy,
 * the activity's later removals appear once notifyDataSetChanged is called.
 */
package com.renrovel.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrovel.domain.Notice;

import java.util.List;

final class NoticeListAdapter extends BaseAdapter {
	final PushNoticeListActivity activity;

	Context context;

	List notices;

	public NoticeListAdapter(PushNoticeListActivity pushNoticeListActivity, List list, Context context) {
		this.activity = pushNoticeListActivity;
		this.notices = list;
		this.context = context;
	}

	public final int getCount() {
		return this.notices.size();
	}

	public final Object getItem(int position) {
		return this.notices.get(position);
	}

	/**
	 * The item id is the row position, not the notice id, so it shifts when earlier rows are
	 * removed.
	 */
	public final long getItemId(int position) {
		return position;
	}

    public final View getView(int position, View convertView, ViewGroup parent)
    {
      String title = ((Notice)this.notices.get(position)).getTitle();
      String introduce = ((Notice)this.notices.get(position)).getIntroduce();
      String time = ((Notice)this.notices.get(position)).getTime();
      // A fresh row is inflated on every call and convertView is not reused, so no text carries
      // over from an earlier row.
      View view = LayoutInflater.from(this.context).inflate(R.layout.push_notice_list_item, null);
      TextView titleView = (TextView)view.findViewById(R.id.noticeTitle);
      TextView introduceView = (TextView)view.findViewById(R.id.noticeIntroduce);
      TextView timeView = (TextView)view.findViewById(R.id.noticeTime);
      titleView.setText(title);
      introduceView.setText(introduce);
      timeView.setText(time);
      return view;
    }
}
