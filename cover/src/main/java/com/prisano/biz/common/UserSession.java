/*
 * Holds the logged-in user's token and user id in one process-wide instance, backed by preferences
 * so both survive restarts. Getters reload a value from preferences whenever the in-memory copy is
 * empty, setters write both copies, and the clear methods blank the field and remove the key.
 */
package com.prisano.biz.common;

import android.text.TextUtils;

import com.prisano.libs.util.PreferenceHelper;

public class UserSession {

    private static UserSession instance;

    private String userId;
    private String token;
    /**
     * Kept only in memory, so it reads false again in every new process until setInitialized(true)
     * is called.
     */
    private boolean initialized;

    private UserSession() {

    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = PreferenceHelper.getString("key_token");
        }
        return token;
    }

    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = PreferenceHelper.getString("key_user_id");
        }
        return userId;
    }

    /**
     * Logged in means a non-empty token, whether it comes from memory or from preferences.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void clearToken() {
        this.token = "";
        PreferenceHelper.remove("key_token");
    }

    public void clearUserId() {
        this.userId = "";
        PreferenceHelper.remove("key_user_id");
    }

    public void setUserId(String userId) {
        this.userId = userId;
        PreferenceHelper.putString("key_user_id", userId);
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setToken(String token) {
        this.token = token;
        PreferenceHelper.putString("key_token", token);
    }
}
