/*
 * Runs when the delete dialog is confirmed: it closes the dialog, deletes the notice from storage
 * through the activity's DAO, then removes the matching list entry and refreshes the adapter.
 */
package com.renrovel.activity;

import android.content.DialogInterface;

import com.renrovel.domain.Notice;

final class NoticeDeleteListener
  implements DialogInterface.OnClickListener
{
	
	final PushNoticeListActivity activity;

	private final int noticeId;

	NoticeDeleteListener(PushNoticeListActivity pushNoticeListActivity, int noticeId) {
	    this.activity = pushNoticeListActivity;
	    this.noticeId = noticeId;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        this.activity.noticeDao.deleteNotice(this.noticeId);
	    // The entry is found by notice id rather than position, and only the first match is
	    // removed.
	    for (int i = 0; i < this.activity.notices.size(); i++) {
	      if (((Notice)this.activity.notices.get(i)).getNoticeId() == this.noticeId) {
	    	  this.activity.notices.remove(i);
	    	  break;
	      }
	    }
	    this.activity.adapter.notifyDataSetChanged();
	  }
}
