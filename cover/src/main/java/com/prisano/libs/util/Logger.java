/*
 * Logs at info, debug or error under one tag; a null message is written as the text null.
 */
package com.prisano.libs.util;

import android.util.Log;

// The maker's own library: logcat wrapper.
public final class Logger {
    private static final String TAG = "xt";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
