/*
 * Puts the given text on the system clipboard as a plain-text clip labelled "text", replacing
 * whatever was there.
 */
package com.gallelia.xt.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

// Clipboard helper.
public class ClipboardUtils {
    public static void copyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
