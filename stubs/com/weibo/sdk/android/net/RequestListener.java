// Stand-in for the Weibo SDK's request listener: the server's answer (JSON text), an I/O
// failure, or a request the server refused.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {
	void onComplete(String response);

	void onIOException(IOException e);

	void onError(WeiboException e);
}
