// Stand-in for the Weibo SDK's statuses API together with the server it talks to. Requests are
// answered synchronously: a token that is not valid gets onError; for upload, a picture file
// that cannot be read gets onIOException; otherwise the post is kept in a static list (see
// getPosts()) and onComplete receives it as JSON.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatusesAPI {
	private static final List<JSONObject> posts = Collections.synchronizedList(new ArrayList<JSONObject>());
	private static long nextId = 1;

	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/** Posts text, with lat/long when they are non-null. */
	public void update(String content, String lat, String lon, RequestListener listener) {
		post(content, false, null, lat, lon, listener);
	}

	/** Posts text with the picture at path file, with lat/long when they are non-null. */
	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		post(content, true, file, lat, lon, listener);
	}

	private void post(String content, boolean withPicture, String pic, String lat, String lon, RequestListener listener) {
		if (accessToken == null || !accessToken.isSessionValid()) {
			listener.onError(new WeiboException("invalid access token"));
			return;
		}
		if (withPicture) {
			try {
				if (pic == null) {
					throw new FileNotFoundException("no picture file");
				}
				FileInputStream in = new FileInputStream(pic);
				try {
					byte[] buffer = new byte[8192];
					while (in.read(buffer) != -1) {
						// The picture is read through to check that it can be sent.
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				listener.onIOException(e);
				return;
			}
		}
		JSONObject status = new JSONObject();
		try {
			synchronized (StatusesAPI.class) {
				status.put("id", nextId++);
			}
			status.put("text", content);
			if (lat != null) {
				status.put("lat", lat);
			}
			if (lon != null) {
				status.put("long", lon);
			}
			if (pic != null) {
				status.put("pic", pic);
			}
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
			return;
		}
		posts.add(status);
		// onComplete gets only the stored fields (id, text, lat, long, pic), fewer than a real
		// Weibo status, which also carries fields such as created_at and user.
		listener.onComplete(status.toString());
	}

	/** For tests: every post the server has accepted, oldest first (a live list tests may clear). */
	public static List<JSONObject> getPosts() {
		return posts;
	}
}
