/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively.
 */
package com.prisano.biz.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

// Helper of the cover app: size (as text) and clearing of the app's cache folders.
public final class CacheUtils {
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Units step by 1024: 1536 bytes gives "1.50KB" and 3145728 gives "3.00MB". Locale.US
        // keeps the decimal separator a dot.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / 1048576f);
        return String.format(Locale.US, "%.2fGB", size / 1073741824f);
    }

    public static boolean clearCache(Context context) {
        // The non-short-circuit & still clears the external cache when clearing the internal one
        // reported a failure.
        return clear(context.getCacheDir()) & clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A missing directory, such as an absent external cache, counts as 0 bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    private static boolean clear(File dir) {
        if (dir == null || !dir.exists()) return true;
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A directory must be emptied before delete() can remove it. The two cache roots
                // themselves are kept.
                if (child.isDirectory()) ok &= clear(child);
                ok &= child.delete();
            }
        }
        return ok;
    }
}
