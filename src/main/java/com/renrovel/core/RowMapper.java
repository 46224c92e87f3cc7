/*
 * Turns the cursor's current row into one object; DatabaseManager calls it once per row and moves
 * the cursor itself, so a mapper that moves it would skip rows.
 */
package com.renrovel.core;

import android.database.Cursor;

/**
 * 数据库查询行映射
 */
public interface RowMapper {
	Object mapRow(Cursor cursor);
}
