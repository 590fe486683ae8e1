package com.prisano.biz.util;

import android.os.SystemClock;

/** Drops a second tap that follows the first within half a second. */
public final class ClickUtils {
    private static long lastClickTime;

    private ClickUtils() {
    }

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500L;
        lastClickTime = now;
        return fast;
    }
}
