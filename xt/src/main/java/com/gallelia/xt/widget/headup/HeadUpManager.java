/*
 * Shows one item at a time as a non-focusable overlay window at the top of the screen, spanning
 * its full width. notify first dismisses whatever is showing, which also cancels that item's
 * pending timeout, then adds the new view. For items that are not sticky, it posts a dismiss five
 * seconds later on the main looper. The single shown view and the handler's queue are the state
 * both methods share.
 */
package com.gallelia.xt.widget.headup;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

// Heads-up manager: shows an item's view at the top of the screen, gone after 5 s unless sticky.
public class HeadUpManager {
    private static HeadUpManager instance;
    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View shown;

    private HeadUpManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static HeadUpManager getInstance(Context context) {
        // Holds the application context, so the singleton keeps no reference to an activity.
        if (instance == null) instance = new HeadUpManager(context.getApplicationContext());
        return instance;
    }

    public void notify(int id, HeadUpItem item) {
        dismiss();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP;
        try {
            // addView can throw, for example when the window can't be added, and then nothing is
            // recorded as shown and no timeout is posted.
            windowManager.addView(item.customView, lp);
            shown = item.customView;
            if (!item.sticky) handler.postDelayed(this::dismiss, 5000);
        } catch (RuntimeException e) {
            shown = null;
        }
    }

    public void dismiss() {
        // Clears every pending callback of this handler, so an earlier item's timeout can't remove
        // a newer item.
        handler.removeCallbacksAndMessages(null);
        if (shown != null) {
            try {
                windowManager.removeView(shown);
            } catch (RuntimeException ignored) {
            }
            shown = null;
        }
    }
}
