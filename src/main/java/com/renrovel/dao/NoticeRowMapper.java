/*
 * Builds a Notice from a subway_notice row, reading columns by position; the description is read
 * as bytes and decoded as UTF-8.
 */
package com.renrovel.dao;

import android.database.Cursor;

import com.renrovel.core.RowMapper;
import com.renrovel.domain.Notice;

final class NoticeRowMapper implements RowMapper {
	final NoticeDao dao;
	
	NoticeRowMapper(NoticeDao noticeDao) {
		this.dao = noticeDao;
	}
	
	private static Notice mapNotice(Cursor cursor) {
		Notice notice = new Notice();
		notice.setNoticeId(cursor.getInt(0));
		notice.setTitle(cursor.getString(1));
		try {
			// A null blob or a failed decode is caught and printed, which leaves the description
			// unset while the other fields are still filled.
			String str = new String(cursor.getBlob(3), "UTF-8");
			notice.setDescription(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notice.setIntroduce(cursor.getString(2));
		notice.setTime(cursor.getString(4));
		return notice;
	}

	@Override
	public final Object mapRow(Cursor cursor) {
		return mapNotice(cursor);
	}
}
