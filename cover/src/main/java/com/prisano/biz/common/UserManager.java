/*
 * Answers login questions for the music and story screens by asking UserSession on every call, so
 * it keeps no state of its own. isLoggedIn is only an alias of isLogin.
 */
package com.prisano.biz.common;

import com.prisano.biz.app.BaseApplication;
import com.prisano.biz.util.ActivityNavigator;

/**
 * Login state of the music/story screens, read from UserSession.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserSession.getInstance().isLoggedIn();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public String getUserId() {
        return UserSession.getInstance().getUserId();
    }

    public void startLogin() {
        // Uses the application context, so login can start without an activity at hand.
        ActivityNavigator.startLogin(BaseApplication.getInstance().getApplicationContext());
    }
}
