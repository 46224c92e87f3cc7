/*
 * Bridges the Weibo SDK's request callbacks to SharedActivity's handler. Each outcome closes the
 * progress dialog and sends a new Message, also stored in messageObj: what 1 on success, or what 0
 * with the exception as obj on error or I/O failure.
 */
package com.renrovel.activity;

import android.os.Message;
import android.util.Log;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

final class ShareRequestListener
  implements RequestListener
{
	
	final SharedActivity activity;

	ShareRequestListener(SharedActivity sharedActivity) {
		this.activity = sharedActivity;
	}

	public final void onComplete(String response) {
		 this.activity.progressDialog.dismiss();
		    // A fresh Message is built for each result because a sent Message belongs to the queue
		    // until it is handled.
		    this.activity.messageObj = new Message();
		    // arg1 stays 0, which a handler testing arg1 == 1 takes as the plain success case.
		    this.activity.messageObj.what = 1;
		    this.activity.messageHandler.sendMessage(this.activity.messageObj);
	}

	public final void onError(WeiboException weiboException) {
		if (this.activity.progressDialog != null)
		    this.activity.progressDialog.dismiss();
		  this.activity.messageObj = new Message();
		  this.activity.messageObj.what = 0;
		  this.activity.messageObj.obj = weiboException;
		  this.activity.messageHandler.sendMessage(this.activity.messageObj);
		  Log.i("hck", "onError" + weiboException);
	}

	public final void onIOException(IOException ioException) {
		 this.activity.progressDialog.dismiss();
		 this.activity.messageObj = new Message();
		 this.activity.messageObj.what = 0;
		 this.activity.messageObj.obj = ioException;
		 this.activity.messageHandler.sendMessage(this.activity.messageObj);
		 Log.i("hck", String.valueOf(ioException));
	}
}
