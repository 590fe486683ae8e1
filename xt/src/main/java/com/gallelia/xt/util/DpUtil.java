/*
 * Converts density-independent pixels to physical pixels using the screen density of the given
 * context.
 */
package com.gallelia.xt.util;

import android.content.Context;

// dp/px converter.
public class DpUtil {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 6 dp at density 2.75 is 16.5, which
        // gives 17 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
