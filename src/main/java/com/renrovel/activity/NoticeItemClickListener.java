/*
 * Opens the notice details screen for a tapped row, passing that notice's title, description and
 * time as extras under the keys title, description and time.
 */
package com.renrovel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrovel.domain.Notice;

final class NoticeItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{
	
	final PushNoticeListActivity activity;

	NoticeItemClickListener(PushNoticeListActivity pushNoticeListActivity) {
		this.activity = pushNoticeListActivity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, PushNoticeDetailsActivity.class);
        // The row position indexes activity.notices directly, so that list must be in the same
        // order the adapter shows.
        intent.putExtra("title", ((Notice)this.activity.notices.get(position)).getTitle());
        intent.putExtra("description", ((Notice)this.activity.notices.get(position)).getDescription());
        intent.putExtra("time", ((Notice)this.activity.notices.get(position)).getTime());
        this.activity.startActivity(intent);
	}
}
