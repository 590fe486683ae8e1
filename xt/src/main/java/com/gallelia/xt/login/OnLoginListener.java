package com.gallelia.xt.login;

import java.util.HashMap;

/**
 * 登录监听
 */
public interface OnLoginListener {
	
	/** 登录 */
	boolean onLogin(String platform, HashMap<String, Object> res);

	/** 注册用户 */
	boolean onRegister(UserInfo info);
	
}
