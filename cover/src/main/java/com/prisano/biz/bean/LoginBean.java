/*
 * Holds a login result: a new-user value as an int, a token and a user id, each bound from its
 * snake_case key by @SerializedName.
 */
package com.prisano.biz.bean;

import com.google.gson.annotations.SerializedName;

public class LoginBean {
    @SerializedName("is_new_user")
    private int isNewUser;
    private String token;
    /**
     * Typed as String. Gson also accepts a JSON number here and stores its text.
     */
    @SerializedName("user_id")
    private String userId;

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
