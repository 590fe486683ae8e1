package com.prisano.biz.util;

import android.view.View;

/**
 * dp/sp to px and the praise pulse, for the story screens.
 */
public final class DensityUtils {
    public static int dp2px(int dp) {
        return UiUtils.dpToPx(dp);
    }

    public static int sp2px(int sp) {
        return UiUtils.spToPx(sp);
    }

    public static void animate(View view) {
        UiUtils.pulse(view);
    }
}
