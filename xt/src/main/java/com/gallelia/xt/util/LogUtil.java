/*
 * Writes info and error messages to the system log under one fixed tag.
 */
package com.gallelia.xt.util;

import android.util.Log;

// Log helper.
public class LogUtil {
    private static final String TAG = "xt";

    public static void I(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void E(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
