/*
 * Static wrapper over the private com.subway SharedPreferences file. The login token and its
 * expiry time live under token and expiresTime, and any other string or boolean lives under a name
 * the caller chooses. Each method fetches the preferences again and stores them in the shared
 * static prefs field before use.
 */
package com.renrovel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 利用SharedPreferences进行数据存储
 *
 */
public final class SessionPrefs {

	private static SharedPreferences prefs;

	public static Oauth2AccessToken loadToken(Context context){
		prefs = context.getSharedPreferences("com.subway", Context.MODE_PRIVATE);
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		// With nothing saved, the token is empty and the expiry time is 0.
		String token = prefs.getString("token", "");
		long expiresin = prefs.getLong("expiresTime", 0);
		
		accessToken.setToken(token);
		accessToken.setExpiresTime(expiresin);

		return accessToken;
	}
	
	public static void saveToken(Context context, Oauth2AccessToken accessToken){
		prefs = context.getSharedPreferences("com.subway", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("token", accessToken.getToken());
		editor.putLong("expiresTime", accessToken.getExpiresTime());
		// commit writes synchronously, blocking the calling thread until the write finishes.
		editor.commit();
	}
	
	public static void saveString(Context context,String name,String value){
		prefs = context.getSharedPreferences("com.subway", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name, value);
		editor.commit();
	}	
	
	public static void saveBoolean(Context context,String name,boolean value){
		prefs = context.getSharedPreferences("com.subway", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}	
	/*
	 * 返回布尔类型的标记值。默认是TRUE。
	 */
	public static boolean getFlag(Context context,String name){
		prefs = context.getSharedPreferences("com.subway", Context.MODE_PRIVATE);
		// Returns true for a name never saved, so a flag reads as set until saveBoolean stores
		// false.
		return prefs.getBoolean(name, true);
	}
}
