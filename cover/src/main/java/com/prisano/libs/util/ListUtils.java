/*
 * Collection null checks, app version lookups, MD5 hex strings and minute-second text; md5, hash
 * and toKey return the same string for the same input.
 */
package com.prisano.libs.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Locale;

// The maker's own library: list checks and small helpers (version, hashes, time text).
public final class ListUtils {
    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    /**
     * Falls back to 0 when the package manager cannot find this app's own package; getVersionName
     * falls back to an empty string the same way.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * String.valueOf makes a null text hash as the characters null; missing MD5 or UTF-8 support
     * becomes an IllegalStateException.
     */
    public static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the file in 8192-byte chunks; unlike md5, any failure such as a missing file returns
     * an empty string.
     */
    public static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) digest.update(buffer, 0, read);
            return hex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Masking with 0xff keeps a negative byte as two digits: -1 becomes 255, written ff.
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String toKey(String text) {
        return md5(text);
    }

    /**
     * Minutes are not capped at 59: 3,725,000 ms is 3725 s, giving 62:05; leftover milliseconds
     * are dropped.
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
