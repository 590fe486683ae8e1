/*
 * Formats a duration in seconds as zero-padded minutes and seconds.
 */
package com.gallelia.xt.util;

import android.content.Context;

import java.util.Locale;

// Music helper: seconds as m:ss.
public class MusicUtils {
    public static String makeShortTimeString(Context context, long secs) {
        // 125 seconds gives 02:05. Minutes are not wrapped into hours, so 3725 gives 62:05.
        return String.format(Locale.US, "%02d:%02d", secs / 60, secs % 60);
    }
}
