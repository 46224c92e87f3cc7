/*
 * Reads subway lines through the shared DatabaseManager and maps each row to a Line.
 */
package com.renrovel.dao;

import android.content.Context;

import com.renrovel.core.DatabaseManager;

import java.util.List;

public final class LineDao {
	private DatabaseManager database;

	public LineDao(Context context) {
		this.database = DatabaseManager.getInstance(context);
	}

	public final List getAllLines() {
		return database.queryList("select * from subway_line", new AllLinesRowMapper(this));
	}

	public final List getLineById(int lineId) {
		// The id goes into the SQL as quoted text, such as '3'; no match gives an empty list, not
		// null.
		String sql = "select * from subway_line where id = '" + lineId + "'";
		return database.queryList(sql, new LineByIdRowMapper(this));
	}
}
