/*
 * Thin forwards to UiUtils for sizes, scale effects, keyboard hiding and opening a URL, plus its
 * own code for showing the soft keyboard.
 */
package com.prisano.biz.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Small view helpers of the music/story screens: sizes, keyboard, click pulses, opening a web page.
 */
public final class BrowserUtils {
    public static int dp2px(int dp) {
        return UiUtils.dpToPx(dp);
    }

    public static int sp2px(int sp) {
        return UiUtils.spToPx(sp);
    }

    public static int getScreenHeight() {
        return UiUtils.getScreenHeight();
    }

    public static void animate(View view) {
        UiUtils.pulse(view);
    }

    public static void animateView(View view) {
        UiUtils.pulse(view);
    }

    public static void playAnimation(View view) {
        UiUtils.pulse(view);
    }

    public static void playPraiseAnimation(View view) {
        // Unlike animate, animateView and playAnimation, which call UiUtils.pulse, this passes
        // 1.4f to UiUtils.animateScale.
        UiUtils.animateScale(1.4f, view);
    }

    public static void showSoftInput(Context context, View view) {
        // The input method shows the keyboard only for a focused view, so focus is requested
        // first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user. A missing
            // service leaves the keyboard hidden.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        UiUtils.hideKeyboard(context, view);
    }

    public static void openUrl(Activity activity, String url) {
        UiUtils.openWebActivity(activity, url);
    }

    public static void openUrl(Fragment fragment, String url) {
        UiUtils.openWebFragment(fragment, url);
    }
}
