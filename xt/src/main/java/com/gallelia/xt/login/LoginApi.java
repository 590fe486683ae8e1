/*
 * Runs a third-party sign-in through a ShareSDK Platform and hands the fetched user info to an
 * OnLoginListener. login registers a PlatformActionListener and requests user info. The callbacks
 * wrap each user-info result in a Message posted to a Handler on the main looper, and
 * handleMessage unpacks it there. setPlatform must first receive a non-null value and
 * setOnLoginListener should be set before login, or the result is dropped.
 */
package com.gallelia.xt.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 提交登录请求
 */
public class LoginApi implements Handler.Callback {

	/**
	 * Bound to the main looper, so handleMessage runs on the main thread whichever thread fires
	 * the SDK callback.
	 */
	private Handler handler;
	private static final int MSG_AUTH_CANCEL = 1;
	private static final int MSG_AUTH_ERROR= 2;
	private static final int MSG_AUTH_COMPLETE = 3;

	private Context context;
	private String platform;
	private OnLoginListener loginListener;
	
	public LoginApi() {
		handler = new Handler(Looper.getMainLooper(), this);
	}
	
	/** 要使用的平台名称 */
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	
	/** 设置登录监听器 */
	public void setOnLoginListener(OnLoginListener listener) {
		this.loginListener = listener;
	}
	
	/** 启动授权；已授权时只移除账号 */
	public void login(Platform plat) {
		if (platform == null || plat == null) {
			return;
		}
		
		// With a valid authorization the account is only removed: no listener is set and no info
		// is requested, so nothing reaches the login listener on this call.
		boolean valid = plat.isAuthValid();
		if (valid) {
			plat.removeAccount(true);
		} else {
			plat.SSOSetting(false);
			plat.setPlatformActionListener(new PlatformActionListener() {
	      	public void onError(Platform platform, int action, Throwable t) {
	      		// Only user-info actions become messages, while the stack trace below prints for
	      		// every action.
	      		if (action == Platform.ACTION_USER_INFOR) {
	      			Message msg = new Message();
	      			msg.what = MSG_AUTH_ERROR;
	      			msg.arg2 = action;
	      			msg.obj = t;
	      			handler.sendMessage(msg);
	      		}
	      		t.printStackTrace();
	      	}

	      	public void onComplete(Platform platform, int action,
	      			HashMap<String, Object> res) {
	      		if (action == Platform.ACTION_USER_INFOR) {
	      			Message msg = new Message();
	      			msg.what = MSG_AUTH_COMPLETE;
	      			msg.arg2 = action;
	      			// A Message carries a single object, so the platform name and result map are
	      			// packed into one array; handleMessage reads them back by index 0 and 1.
	      			msg.obj = new Object[] {platform.getName(), res};
	      			handler.sendMessage(msg);
	      		}
	      	}

	      	public void onCancel(Platform platform, int action) {
	      		if (action == Platform.ACTION_USER_INFOR) {
	      			Message msg = new Message();
	      			msg.what = MSG_AUTH_CANCEL;
	      			msg.arg2 = action;
	      			msg.obj = platform;
	      			handler.sendMessage(msg);
	      		}
	      	}
	      });
			plat.showUser(null);
		}
	}

	public boolean handleMessage(Message msg) {
		switch(msg.what) {
			case MSG_AUTH_CANCEL:
				break;
			case MSG_AUTH_ERROR: {
				((Throwable) msg.obj).printStackTrace();
			} break;
			case MSG_AUTH_COMPLETE: {
				Object[] objs = (Object[]) msg.obj;
				String name = (String) objs[0];
				@SuppressWarnings("unchecked")
				HashMap<String, Object> userInfo = (HashMap<String, Object>)objs[1];
				if (loginListener != null) {
					if(loginListener.onLogin(name, userInfo)) {
					}
				}
			} break;
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}
}
