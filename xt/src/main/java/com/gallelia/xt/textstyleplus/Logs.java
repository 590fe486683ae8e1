/*
 * Logging gated by a static switch: i writes to Android's info log under one tag, and uses
 * String.format only when arguments are passed; debug turns output on or off.
 */
package com.gallelia.xt.textstyleplus;

import android.util.Log;

public class Logs {
    static final String TAG = "TextStylePlus";
    static boolean debug = true;

    public static void debug(boolean debug) {
        Logs.debug = debug;
    }

    public static void i(String message, Object... args) {
        if (debug) Log.i(TAG, args != null && args.length > 0 ? String.format(message, args) : message);
    }
}
