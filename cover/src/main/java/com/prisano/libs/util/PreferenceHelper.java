/*
 * Reads and writes a single preference file through BaseApplication's instance, so calls work only
 * after BaseApplication.onCreate has set it.
 */
package com.prisano.libs.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisano.biz.app.BaseApplication;

// The maker's own library: the app's shared preferences.
public final class PreferenceHelper {
    static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("xt_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as an empty string, and getBoolean reads it as false.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes the file in the background.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
