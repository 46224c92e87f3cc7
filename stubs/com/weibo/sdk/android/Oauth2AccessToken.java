// Stand-in for the Weibo SDK's OAuth 2 access token: a token string and an expiry time in
// milliseconds since the epoch; the session is valid while the token is non-empty and now is
// before the expiry.
package com.weibo.sdk.android;

public class Oauth2AccessToken {
	private String token = "";
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	/** The expiry becomes now plus expiresInSeconds; a value that cannot be parsed gives 0. */
	public Oauth2AccessToken(String token, String expiresInSeconds) {
		this.token = token;
		try {
			this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
		} catch (NumberFormatException e) {
			this.expiresTime = 0L;
		}
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public boolean isSessionValid() {
		return token != null && !token.isEmpty() && System.currentTimeMillis() < expiresTime;
	}
}
