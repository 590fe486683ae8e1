/*
 * Shows short toasts through one shared Toast built lazily from the application context and
 * centered with a 270-pixel downward offset. The static toast, time and mMessage fields persist
 * across calls: a different or null message replaces the text and is shown at once, while a repeat
 * of the last message is shown again only after more than 2 seconds since it was last shown.
 */
package com.gallelia.xt.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.gallelia.xt.app.MyApplication;

public class ToastUtil {

    private static Toast toast;

    private static long time;

    private static String mMessage;

    /**
     * 多次点击间隔2秒
     */
    public static void showToast(final String message) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(),
                    message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 270);
            time = System.currentTimeMillis();
            mMessage = message;
            toast.show();
        } else {
            long currentTime = System.currentTimeMillis();
            if (message == null || !message.equals(mMessage)) {
                toast.setText(message);
                toast.show();
                time = currentTime;
                mMessage = message;
            } else {
                // time is updated only when the toast is actually shown, so rapid repeats stay
                // suppressed until 2 seconds after the last real show, e.g. calls at 0, 1.5 s and
                // 2.5 s show at 0 and 2.5 s.
                boolean needShow = isNeedShow(currentTime);
                if (needShow) {
                    toast.show();
                    time = currentTime;
                }
            }
        }

    }

    /**
     * 多次点击间隔2秒
     */
    @Deprecated
    public static void showToast(Context context, final String message) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(),
                    message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 270);
            time = System.currentTimeMillis();
            mMessage = message;
            toast.show();
        } else {
            long currentTime = System.currentTimeMillis();
            if (message == null || !message.equals(mMessage)) {
                toast.setText(message);
                toast.show();
                time = currentTime;
                mMessage = message;
            } else {
                boolean needShow = isNeedShow(currentTime);
                if (needShow) {
                    toast.show();
                    time = currentTime;
                }
            }
        }

    }

    /**
     * 当当前时间已经超过Toast显示的间隔后返回true，否则在返回false
     */
    private static boolean isNeedShow(long currentTime) {
        if (time == 0 || currentTime - time > 2 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    public static void cancleToast() {
        // The Toast instance is kept, so the next showToast reuses it rather than creating a new
        // one.
        if (toast != null) {
            toast.cancel();
        }
    }

}
