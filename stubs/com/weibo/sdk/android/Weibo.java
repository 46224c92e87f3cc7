// Stand-in for the Weibo SDK's entry point. The sign-in page is not rebuilt: authorize()
// completes the sign-in at once, issuing a fresh token (a random UUID) valid for a day.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {
	private static Weibo instance;

	/**
	 * The uid is random and drawn once for the single instance, so every authorize() in one
	 * process reports the same uid rather than that of a real signed-in account.
	 */
	private final String uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 10000000000L));

	private Weibo() {
	}

	/** The single instance; the sign-in page the key and address name is not rebuilt. */
	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	/** Signs in and hands the issued token to listener.onComplete. */
	public void authorize(Context context, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", "86400");
		values.putString("uid", uid);
		listener.onComplete(values);
	}
}
