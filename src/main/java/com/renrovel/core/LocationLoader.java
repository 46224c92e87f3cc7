/*
 * Sets up a Baidu location client with options, plus a BaiduLocationListener that passes results
 * to the given callback; start and stop hand on to that client.
 */
package com.renrovel.core;

import android.content.Context;

import com.baidu.location.c;
import com.baidu.location.h;

/**
 * 通过百度定位获取经纬度
 */
public final class LocationLoader {
	private c client = null;
	
	/**
	 * Package-private so that BaiduLocationListener can reach it.
	 */
	LocationCallback callback;
	
	public LocationLoader(Context context, LocationCallback callback) {
		this.callback = callback;
		
		client = new c(context);
        h option = new h();
        
        option.a();
        option.a("bd09ll");
        option.c();
        option.b("locSDKDemo2");
        option.b();
        
        client.a(option);
        client.a(new BaiduLocationListener(this));
	}
	
	public final void start() {
		client.b();
	}
	
	public final void stop() {
		if (null != client) {
			client.a();
		}
	}
}
