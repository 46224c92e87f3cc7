/*
 * Receives the result of the SDK's OAuth2 login dialog. Cancel, dialog error and SDK exception
 * each just show a long toast with the message. A completed login parses the token from the
 * returned Bundle and stores it through SessionPrefs.
 */
package com.renrovel.auth;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.renrovel.util.SessionPrefs;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

public final class AuthListener implements WeiboAuthListener{
	
	private Context context;
	
	public AuthListener(Context context){
		this.context = context;
	}
	
	@Override
	public final void onCancel() {

		Toast.makeText(context, "Auth cancel", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");
		// The token is built from the raw token string and the expires_in string. Only a session
		// the token reports as valid stores the uid and token; otherwise the result is dropped
		// with no toast.
		Oauth2AccessToken accesstoken = new Oauth2AccessToken(token, expires_in);
		if (accesstoken.isSessionValid()) {
			
			SessionPrefs.saveString(context, "uid", uid);
			SessionPrefs.saveToken(context, accesstoken);
			
		}
		
	}
	
	@Override
	public final void onError(WeiboDialogError e) {

		Toast.makeText(context, "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onWeiboException(WeiboException e) {

		Toast.makeText(context, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}
	
}
