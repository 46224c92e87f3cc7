/*
 * Builds a Line from a row of LineDao.getLineById's select *, reading columns by position 0 to 6,
 * so any change to the table's column order shifts every field.
 */
package com.renrovel.dao;

import android.database.Cursor;

import com.renrovel.core.RowMapper;
import com.renrovel.domain.Line;

final class LineByIdRowMapper implements RowMapper {
	final LineDao dao;

	LineByIdRowMapper(LineDao lineDao) {
		this.dao = lineDao;
	}

	@Override
	public final Object mapRow(Cursor cursor) {
		Line line = new Line();
		line.setId(cursor.getInt(0));
		line.setLine_Name(cursor.getString(1));
		line.setLine_StartSite(cursor.getString(2));
		line.setLine_EndSite(cursor.getString(3));
		line.setStart_time(cursor.getString(4));
		line.setEnd_time(cursor.getString(5));
		line.setLine_site_Number(cursor.getInt(6));
		return line;
	}
}
