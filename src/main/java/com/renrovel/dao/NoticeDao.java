/*
 * Reads, adds and deletes subway_notice rows through the shared DatabaseManager, building SQL by
 * string concatenation; notices are listed with the highest NOTICEID first.
 */
package com.renrovel.dao;

import android.content.Context;

import com.renrovel.core.DatabaseManager;

import java.util.List;

public final class NoticeDao {
	private DatabaseManager database;
	
	public NoticeDao(Context context) {
		this.database = DatabaseManager.getInstance(context);
	}
	
	public final List getAllNotices() {
		return this.database.queryList("select * from subway_notice order by NOTICEID desc", new NoticeRowMapper(this));
	}
	
	public final void deleteNotice(int noticeId) {
		// noticeId is an int, so it goes in without quotes or escaping; an id that matches no row
		// deletes nothing.
		String sql = "delete from subway_notice where NOTICEID = " + noticeId;
		this.database.execute(sql);
	}
	
	public final void insertNotice(String noticeTitle, String noticeIntroduce, String noticeDesc, String time) {
		// Each text value is escaped before being put inside single quotes; NOTICEID is left out
		// of the column list.
		String sql = "insert into subway_notice ( TITLE , INTRODUCE , DESCRIPTION , TIME ) values ( '" + escape(noticeTitle) + "' , '" + escape(noticeIntroduce) + "' , '" + escape(noticeDesc) + "' , '" + escape(time) + "' ) ";
		this.database.execute(sql);
	}

	// 转义单引号,避免拼接SQL时被注入
	private static String escape(String value) {
		// Doubling quotes keeps them inside the literal, so it's becomes it''s; a null value
		// becomes the text null.
		return String.valueOf(value).replace("'", "''");
	}
}
