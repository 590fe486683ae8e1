/*
 * Screen metrics, unit conversions, scale animations, soft keyboard control, web page launches,
 * count formatting, bitmap extraction and keyword highlighting. Metrics are read from
 * Resources.getSystem(), the system display metrics, not from any one Context. DrawableUtils sizes
 * its drawables with dpToPx. The web launches put the url and a menu value into a Bundle and hand
 * it to ActivityNavigator with WebActivity as the target.
 */
package com.prisano.biz.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import com.prisano.biz.ui.activity.WebActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtils {

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int spToPx(int spValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Math.round rounds to the nearest pixel, halves upward. For example, 10 sp at a scale of
        // 2.0 gives round(20.0) = 20.
        return Math.round(spValue * metrics.scaledDensity);
    }

    public static int dpToPx(int dpValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The same rounding applies here: 10 dp at density 1.5 gives round(15.0) = 15.
        return Math.round(dpValue * metrics.density);
    }

    /**
     * 0.5 is added before rounding, so 30 px at density 2.0 gives round(15.0 + 0.5) = 16.
     */
    public static int pxToDp(int pxValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round((pxValue / metrics.density) + 0.5f);
    }

    /**
     * The same offset applies: 20 px at a scale of 2.0 gives round(10.0 + 0.5) = 11.
     */
    public static int pxToSp(int pxValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round((pxValue / metrics.scaledDensity) + 0.5f);
    }

    /**
     * Each axis goes from 1 to scale and back to 1, so the target ends at its normal size. The
     * target can be any object with setScaleX and setScaleY, which ObjectAnimator reaches by the
     * property names.
     */
    public static void animateScale(float scale, Object target) {
        PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat("scaleX", 1f, scale, 1f);
        PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat("scaleY", 1f, scale, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, pvhx, pvhy);
        objectAnimator.start();
    }

    /**
     * The view is made focusable and given focus first, because the input method attaches to the
     * focused view. A null context or view returns without doing anything.
     */
    public static void showKeyboard(Context context, View reqFView) {
        if (context == null || reqFView == null) return;

        reqFView.setFocusable(true);
        reqFView.setFocusableInTouchMode(true);
        reqFView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // showSoftInput asks for the keyboard to be shown, so calling this while the keyboard
            // is already open keeps it open.
            inputMethodManager.showSoftInput(reqFView, 0);
        }
    }

    /**
     * Grows the target to 1.2 times its size and back.
     */
    public static void pulse(Object target) {
        animateScale(1.2f, target);
    }

    /**
     * Uses menu value 1.
     */
    public static void openWebActivity(Activity activity, String url) {
        openWebActivity(activity, url, 1);
    }

    public static void openWebActivity(Activity activity, String url, int menu) {
        Bundle options = new Bundle();
        options.putInt("key_web_menu", menu);
        options.putString("key_web_url", url);
        ActivityNavigator.open(activity, options, WebActivity.class);
    }

    public static void openWebFragment(Fragment fragment, String url) {
        openWebFragment(fragment, url, 1);
    }

    public static void openWebFragment(Fragment fragment, String url, int menu) {
        Bundle options = new Bundle();
        options.putInt("key_web_menu", menu);
        options.putString("key_web_url", url);
        ActivityNavigator.open(fragment, options, WebActivity.class);
    }

    /**
     * Focus is taken away from the view, and the keyboard is hidden through the window token of
     * the view's window.
     */
    public static void hideKeyboard(Context context, View reqFView) {
        if (context == null || reqFView == null) return;

        reqFView.setFocusable(false);
        reqFView.setFocusableInTouchMode(false);
        reqFView.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(reqFView.getWindowToken(), 0);
        }
    }

    /**
     * Counts at or below zero return defaultValue, or the number itself when showZero is set, so
     * -3 gives "-3". Below 1000 the plain number is returned. From 1000 the count is shown in
     * thousands with "k", and from 10000 in ten-thousands with "w". One decimal is kept, cut down
     * rather than rounded: 1999 gives "1.9k" and 12345 gives "1.2w". Because the pattern is "#.0",
     * 1000 gives "1.0k".
     */
    public static String formatCount(int count, String defaultValue, boolean showZero) {
        String res = "";
        if (count <= 0) {
            if (showZero) {
                res = String.valueOf(count);
                return res;
            }
            return defaultValue;
        }
        if (count < 1000) {
            res = String.valueOf(count);
        } else if (count < 10000) {
            DecimalFormat df = new DecimalFormat("#.0");
            df.setRoundingMode(RoundingMode.DOWN);
            res = df.format(count / 1000.0) + "k";
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            df.setRoundingMode(RoundingMode.DOWN);
            res = df.format(count / 10000.0) + "w";
        }
        return res;
    }

    /**
     * A Glide GifDrawable yields its first frame, and every other drawable is cast to
     * BitmapDrawable, so any other type throws ClassCastException. A null bitmap raises
     * NullPointerException rather than being returned.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            bitmap = ((com.bumptech.glide.load.resource.gif.GifDrawable) drawable).getFirstFrame();
        } else {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        if (bitmap == null) throw new NullPointerException("UIUtils.class--> bitmap is null");
        return bitmap;


    }

    /**
     * Colors each case-insensitive occurrence of every keyword, with a new span for each match.
     * The plain text is searched while the builder wraps the same text, so the match offsets line
     * up with the spans.
     */
    public static SpannableStringBuilder highlightKeywords(String text, String[] keywords, @ColorInt int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        for (int i = 0; i < keywords.length; i++) {
            StringBuilder des = new StringBuilder();
            String keyword = keywords[i];
            // The keyword is matched literally. Only *, ( and ) are escaped in the form that is
            // written back into the caller's keywords array.
            if (keywords[i].contains("*") || keywords[i].contains("(") || keywords[i].contains(")")) {
                for (char c : keywords[i].toCharArray()) {
                    if (c == '*' || c == '(' || c == ')') {
                        des.append("\\");
                        des.append(c);
                        continue;
                    }
                    des.append(c);
                }
                keywords[i] = des.toString();
            }
            // Pattern.quote makes the whole keyword literal. Without UNICODE_CASE, (?i) ignores
            // case only for ASCII letters.
            Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(keyword));
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }
}
