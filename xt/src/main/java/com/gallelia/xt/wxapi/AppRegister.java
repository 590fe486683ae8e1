/*
 * Registers the app with the WeChat SDK under its app id each time this broadcast receiver fires,
 * creating a new API object for every broadcast.
 */
package com.gallelia.xt.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI iwxAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		iwxAPI.registerApp("YOUR_WECHAT_APP_ID");
	}

}
