package com.prisano.biz.bean;

import com.prisano.biz.common.UserSession;

// Bean of the cover app: the parameters every request carries.
public class BaseParam {
    private String token = UserSession.getInstance().getToken();
    private String platform = "android";
}
