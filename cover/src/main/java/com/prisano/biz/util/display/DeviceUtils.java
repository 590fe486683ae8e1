/*
 * Reads the status bar height in pixels from the platform's "status_bar_height" dimension,
 * returning 0 when the system defines none.
 */
package com.prisano.biz.util.display;

import android.content.Context;

// Helper of the cover app: device measures.
public final class DeviceUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
