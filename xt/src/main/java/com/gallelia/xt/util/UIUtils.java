/*
 * Debounces clicks and converts between pixels and dp or sp using the application's display
 * metrics.
 */
package com.gallelia.xt.util;

import com.gallelia.xt.app.MyApplication;

public class UIUtils {

    private static long lastClickTime;

    /**
     * Returns false and records the time when more than 300 ms have passed since the last accepted
     * click; rejected clicks do not move lastClickTime. The first call sees lastClickTime 0 and
     * returns false.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 300) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * px to dp
     */
    public static int px2dp(float pxValue) {
        final float scale = MyApplication.getInstance()
                .getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp to px
     */
    public static int dp2px(float dpValue) {
        final float scale = MyApplication.getInstance()
                .getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px to sp
     */
    public static int px2sp(float pxValue) {
        // sp conversions use scaledDensity, which also reflects the user's font size setting.
        final float fontScale = MyApplication.getInstance()
                .getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp to px
     */
    public static int sp2px(float spValue) {
        final float fontScale = MyApplication.getInstance()
                .getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
