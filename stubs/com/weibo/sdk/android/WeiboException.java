// Stand-in for the Weibo SDK's exception for failed requests: an Exception with a message.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
