/*
 * One shared object runs raw SQL against the database opened through DatabaseOpenHelper. Reads go
 * through queryAll, which hands each cursor row to a RowMapper and collects what it returns;
 * queryFirst and queryList wrap it. Writes go through execute, and each write runs in its own
 * transaction.
 */
package com.renrovel.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库管理
 */
public final class DatabaseManager {
	private SQLiteOpenHelper helper;
	private Context context;
	/**
	 * Built by the first getInstance call and reused afterwards, so the context given first is
	 * kept and later contexts are ignored.
	 */
	private static DatabaseManager instance;
	
	private DatabaseManager(Context context) {
		this.context = context;
		helper = new DatabaseOpenHelper(this, context);
	}

	/**
	 * synchronized, so two threads calling it at once cannot build two instances.
	 */
	public synchronized static DatabaseManager getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
		
		return instance;
	}
	
	private List queryAll(String sql, RowMapper mapper) {
		if (TextUtils.isEmpty(sql))
			throw new IllegalArgumentException("Sql is not null!");
		if (mapper == null)
			throw new IllegalArgumentException("BuildData is not null!");
		
		List results = new ArrayList();
		// No bind arguments are passed, because callers write their values into the SQL text.
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null);
		try {
			// An empty result skips the loop, and an empty list is returned.
			if (cursor.moveToFirst()) {
				do {
					// If a mapper throws, the loop stops and the rows mapped so far are returned.
					results.add(mapper.mapRow(cursor));
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
		} finally {
			try {
				if ((cursor != null) && (!cursor.isClosed()))
					cursor.close();
			} catch (Exception ignored) {
			}
		}
		
		return results;
	}

	public final Object queryFirst(String sql, RowMapper rowMapper) {
		List results = queryAll(sql, rowMapper);
		// Every matching row is mapped, though only the first is returned; no rows gives null.
		if (results.size() > 0) {
			return results.get(0);
		}
		
		return null;
	}

	public final List queryList(String sql, RowMapper rowMapper) {
		return queryAll(sql, rowMapper);
	}

	public final void execute(String sql) {
		if (TextUtils.isEmpty(sql))
			throw new IllegalArgumentException("Sql is not null!");
		
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		
		try {
			// If execSQL throws, setTransactionSuccessful is skipped, so endTransaction rolls the
			// statement back and the exception reaches the caller.
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
