package com.renrovel.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renrovel.domain.Notice;

final class NoticeLongClickListener
  implements android.widget.AdapterView.OnItemLongClickListener
{
	
	final PushNoticeListActivity activity;

	NoticeLongClickListener(PushNoticeListActivity pushNoticeListActivity) {
		this.activity = pushNoticeListActivity;
	}

	/**
	 * The notice id, not the row position, goes to the dialog, so deletion targets the notice
	 * itself. Returning true consumes the long press, so the row's click does not also open it.
	 */
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        int noticeId = ((Notice)this.activity.notices.get(position)).getNoticeId();
        this.activity.showDeleteDialog(noticeId);
        return true;
	}
}
