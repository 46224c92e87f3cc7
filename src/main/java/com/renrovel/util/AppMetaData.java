/*
 * Reads one string from the application's manifest meta-data. It returns null for a null argument,
 * a missing package, no meta-data bundle or an absent key.
 */
package com.renrovel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppMetaData {

	/**
	 * 取得应用 meta-data 中 key 对应的值
	 * 如果没有查到则返回null。
	 */
	public static String readMetaData(Context context, String key){
		if (context == null || key == null) {
			return null;
		}
		try {
			String pkgName = context.getPackageName();
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
			Bundle metaData = null;
			if (info != null) {
				metaData = info.metaData;
			}

			if (metaData != null) {
				// Bundle.getString also gives null when the entry exists but is not a String, such
				// as an integer value.
				return metaData.getString(key);
			}
			return null;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
