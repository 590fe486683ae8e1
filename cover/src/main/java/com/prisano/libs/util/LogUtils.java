package com.prisano.libs.util;

import android.util.Log;

// The maker's own library: logcat wrapper.
public final class LogUtils {
    public static void e(String msg) {
        Log.e("xt", String.valueOf(msg));
    }
}
