/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex.
 */
package com.gallelia.xt.util;

import java.security.MessageDigest;

// MD5 helper (hex digest of a string).
public class MD5Util {
    public static String GetMD5Code(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // %02x prints each of the 16 digest bytes as two hex digits, giving 32 characters.
            // Negative bytes print as their unsigned value.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // On any failure the decimal hashCode of the text is returned instead of a digest.
            return String.valueOf(text.hashCode());
        }
    }
}
