/*
 * Applies drawables to views: compound drawables placed on one side of a TextView, and
 * backgrounds, including a pressed/normal state list built from two vector drawables. The four
 * side setters share one shape. Each converts the dp size and padding with UiUtils.dpToPx, sets
 * the drawable's bounds, then places it on its side with the other three sides cleared.
 */
package com.prisano.biz.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class DrawableUtils {

    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * Bounds must be set before setCompoundDrawables, because that call uses the drawable's
     * current bounds rather than its intrinsic size. For example, width 24 at density 2.0 gives a
     * 48 px wide box. A null drawable returns early and leaves the TextView as it was, while the
     * nulls passed for the other sides remove anything already there.
     */
    public static void setDrawableLeft(TextView textView, VectorDrawableCompat drawable, int width, int height, int pad) {
        if (drawable == null) return;
        drawable.setBounds(0, 0, UiUtils.dpToPx(width), UiUtils.dpToPx(height));
        textView.setCompoundDrawablePadding(UiUtils.dpToPx(pad));
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setDrawableRight(TextView textView, VectorDrawableCompat drawable, int width, int height, int pad) {
        if (drawable == null) return;
        drawable.setBounds(0, 0, UiUtils.dpToPx(width), UiUtils.dpToPx(height));
        textView.setCompoundDrawablePadding(UiUtils.dpToPx(pad));
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public static void setDrawableTop(TextView textView, VectorDrawableCompat drawable, int width, int height, int pad) {
        if (drawable == null) return;
        drawable.setBounds(0, 0, UiUtils.dpToPx(width), UiUtils.dpToPx(height));
        textView.setCompoundDrawablePadding(UiUtils.dpToPx(pad));
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public static void setDrawableBottom(TextView textView, VectorDrawableCompat drawable, int width, int height, int pad) {
        if (drawable == null) return;
        drawable.setBounds(0, 0, UiUtils.dpToPx(width), UiUtils.dpToPx(height));
        textView.setCompoundDrawablePadding(UiUtils.dpToPx(pad));
        textView.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * The pressed entry is added first because a StateListDrawable picks the first entry whose
     * states match. The empty state set matches every state, so adding it first would hide the
     * pressed image.
     */
    public static void setPressedDrawable(View view, VectorDrawableCompat normal, VectorDrawableCompat pressed) {
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_pressed}, pressed);
        state.addState(new int[]{}, normal);
        DrawableUtils.setBackgroundCompat(view, state);
    }
}
