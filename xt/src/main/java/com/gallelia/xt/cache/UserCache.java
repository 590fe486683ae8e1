/*
 * Stores each user profile as a Gson JSON string in the private "user_cache" preferences, keyed by
 * user id. saveUser, save and setUser all write the same way; getUser and getUserBean read;
 * removeUser and clearUser delete one entry; clear wipes every entry.
 */
package com.gallelia.xt.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.entity.login.UserBean;
import com.google.gson.Gson;

// Cache of the logged-in user's profile (JSON per user id).
public class UserCache {
    private static final Gson gson = new Gson();

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("user_cache", Context.MODE_PRIVATE);
    }

    public static void saveUser(UserBean user) {
        // A null user or a user without an id is dropped silently; apply commits the write
        // asynchronously.
        if (user != null && user.getUserId() != null) sp().edit().putString(user.getUserId(), gson.toJson(user)).apply();
    }

    public static void save(UserBean user) {
        saveUser(user);
    }

    public static void setUser(UserBean user) {
        saveUser(user);
    }

    public static UserBean getUser(String userId) {
        String json = userId == null ? null : sp().getString(userId, null);
        // A null id or a missing entry yields null rather than an empty bean.
        return json == null ? null : gson.fromJson(json, UserBean.class);
    }

    public static UserBean getUserBean(String userId) {
        return getUser(userId);
    }

    public static void removeUser(String userId) {
        if (userId != null) sp().edit().remove(userId).apply();
    }

    public static void clearUser(String userId) {
        removeUser(userId);
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
