/*
 * Provides one lazily created Handler bound to the main looper, so work posted from any thread
 * runs on the UI thread.
 */
package com.gallelia.xt.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Shared main-thread Handler.
public class HandlerUtil extends Handler {
    private static HandlerUtil instance;

    private HandlerUtil() {
        super(Looper.getMainLooper());
    }

    public static HandlerUtil getInstance(Context context) {
        // Created on the first call and reused on every later call.
        if (instance == null) instance = new HandlerUtil();
        return instance;
    }
}
