/*
 * Shows short toasts through one reused Toast built on the application context. A repeat of the
 * last message is dropped when it comes within two seconds of that message's last showing.
 */
package com.prisano.biz.util;

import android.widget.Toast;

import com.prisano.biz.app.BaseApplication;

public class ToastUtils {
    private static Toast toast;
    private static long lastShowTime;
    private static String lastMessage;

    public static void show(String message) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT);
            lastShowTime = System.currentTimeMillis();
            lastMessage = message;
            toast.show();
        } else {
            long currentTime = System.currentTimeMillis();
            if (message != null && message.equals(lastMessage)) {
                // 当 Toast 内容相同且间隔小于 2000ms 时，不弹出 Toast
                if (isIntervalElapsed(currentTime)) {
                    toast.show();
                    lastShowTime = currentTime;
                }
            } else {
                toast.setText(message);
                toast.show();
                lastShowTime = currentTime;
                lastMessage = message;
            }
        }
    }

    /**
     * The gap must exceed 2000 ms. If a message was shown at 1000, the same text at 3000 is
     * dropped and at 3001 is shown.
     */
    private static boolean isIntervalElapsed(long currentTime) {
        return lastShowTime == 0 || currentTime - lastShowTime > 2000;
    }

    /**
     * The Toast object is kept after cancel, so the next show reuses it.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
