/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. getTotalCacheSize sums both trees and formats the byte count. clearAllCache deletes
 * their contents but keeps the two top directories.
 */
package com.gallelia.xt.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

// Cache cleaner: size and removal of the app's cache dirs.
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Units switch at 1024: 1023 bytes gives 1023B, 1536 bytes gives 1.50KB and 3145728 bytes
        // gives 3.00MB.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024f);
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    public static void exitClearAllCache(Context context) {
        clearAllCache(context);
    }

    private static long size(File file) {
        // A null directory, such as an unavailable external cache, or a missing path counts as
        // zero bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        // listFiles can return null on an I/O error, and then the directory adds nothing.
        if (children != null) for (File child : children) total += size(child);
        return total;
    }

    private static void delete(File dir) {
        if (dir == null || !dir.exists()) return;
        File[] children = dir.listFiles();
        if (children != null) for (File child : children) {
            // Subdirectories are emptied first, because File.delete only removes a directory once
            // it has no entries.
            if (child.isDirectory()) delete(child);
            child.delete();
        }
    }
}
