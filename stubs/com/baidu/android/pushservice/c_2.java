// Stand-in for the Baidu push service's start/stop entry points. It keeps the api key it was
// started with (null while stopped); getApiKey() lets tests see it ran. The server's messages
// reach the app as broadcasts that the app's own receiver handles, so nothing more happens here.
package com.baidu.android.pushservice;

import android.content.Context;

public class c_2 {
	private static String apiKey;

	/** Starts the push service with the given api key. */
	public static void a(Context context, String apiKey) {
		c_2.apiKey = apiKey;
	}

	/** Stops the push service. */
	public static void a(Context context) {
		apiKey = null;
	}

	/** For tests: the api key the service runs with, or null when stopped. */
	public static String getApiKey() {
		return apiKey;
	}
}
