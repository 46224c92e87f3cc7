package com.renrovel.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 数据库OpenHelper
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {
	final DatabaseManager manager;

	public DatabaseOpenHelper(DatabaseManager manager, Context context) {
		// Version 1 with an empty onUpgrade: the schema and data come only from the copied asset.
		super(context, "subway.db", null, 1);
		this.manager = manager;
		// Runs in the constructor, so the file exists before the first readable or writable open.
		// A failed copy throws here, before an open could leave an empty database in its place.
		if (!copyDatabaseIfAbsent(context) && !context.getDatabasePath("subway.db").exists()) {
			throw new IllegalStateException("subway.db copy failed");
		}
	}

	/**
	 * Returns true only after a full copy, false if the file already exists or any step fails; an
	 * existing file is never overwritten, and a failed copy leaves no file behind.
	 */
	private static boolean copyDatabaseIfAbsent(Context context) {
		boolean success = true;

		FileOutputStream out = null;
		InputStream is = null;
		File f = null;
		try {
			// 初始化数据库,检测 context.getDatabasePath 所在目录中是否存在
			f = context.getDatabasePath("subway.db");
			boolean dbExist = f.exists();
			if (dbExist) {
				success = false;
				return success;
			} else {
				File dir = f.getParentFile();
				if (dbExist || dir.exists() || dir.mkdirs()) {
					success = false;
					if (dbExist || f.createNewFile()) {
						String assetName = "database" + File.separator + "subway.db";
						is = context.getAssets().open(assetName);
						out = new FileOutputStream(f);

						// Copies in 1024-byte chunks until read returns -1 at the end of the
						// asset.
						byte[] buffer = new byte[1024];
						int count = 0;
						while ((count = is.read(buffer)) != -1) {
							out.write(buffer, 0, count);
						}
						out.flush();

						success = true;
						return success;
					} else {
						throw new IOException("subway.db create fail!");
					}
				} else {
					throw new IOException(dir + " create fail!");
				}
			}
		} catch (Exception e) {
			if (f != null) {
				f.delete();
			}
			success = false;
			return success;
		} finally {
			if (is != null) {
				try {
					is.close();
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public final void onCreate(SQLiteDatabase db) {
	}

	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
	}
}
