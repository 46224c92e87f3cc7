/*
 * Shows a short toast with a fixed message on the given activity whenever the Baidu map SDK
 * reports a network state or a permission state. The state code itself is never inspected.
 */
package com.renrovel.activity;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

final class BaiduGeneralListener
  implements MKGeneralListener
{
	
	final BaiduLocationActivity activity;

	private BaiduGeneralListener(BaiduLocationActivity baiduLocationActivity) {
		this.activity = baiduLocationActivity;
	}

	/**
	 * The byte argument is unused; this constructor only forwards to the private one.
	 */
	BaiduGeneralListener(BaiduLocationActivity baiduLocationActivity, byte ignored) {
		this(baiduLocationActivity);
	}

	public final void onGetNetworkState(int state) {
		Toast.makeText(this.activity, "\u7F51\u7EDC\u5F02\u5E38", Toast.LENGTH_SHORT).show();
	}

	public final void onGetPermissionState(int state) {
		Toast.makeText(this.activity, "\u6743\u9650\u83B7\u53D6\u5931\u8D25", Toast.LENGTH_SHORT).show();
	}
}
