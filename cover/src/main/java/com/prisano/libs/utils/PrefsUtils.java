package com.prisano.libs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisano.biz.app.BaseApplication;

// The maker's own library: the app's shared preferences (same file as PreferenceHelper).
public final class PrefsUtils {
    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("xt_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
