/*
 * Makes an activity draw under a transparent status bar, or puts back a visible black one.
 * getStatusBarHeight gives the inset that content then needs.
 */
package com.prisano.biz.util.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

// Helper of the cover app: lays screens out under a transparent status bar.
public final class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        return DeviceUtils.getStatusBarHeight(context);
    }

    public static void prepare(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with the translucent flag cleared and the window
        // drawing system bar backgrounds, so prepare must run before init.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void init(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN lets content extend beneath the status bar, and LAYOUT_STABLE keeps
        // insets steady when bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void initStatusBar(Activity activity) {
        prepare(activity);
        init(activity);
    }

    /**
     * This method and the next three are aliases of initStatusBar.
     */
    public static void setStatusBar(Activity activity) {
        initStatusBar(activity);
    }

    public static void setTransparent(Activity activity) {
        initStatusBar(activity);
    }

    public static void setTranslucent(Activity activity) {
        initStatusBar(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        initStatusBar(activity);
    }

    public static void reset(Activity activity) {
        Window window = activity.getWindow();
        // SYSTEM_UI_FLAG_VISIBLE clears both layout flags, so content again starts below the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.setStatusBarColor(Color.BLACK);
    }
}
