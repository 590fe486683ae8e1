/*
 * Static helpers that set a view's vertical translation; translateView, translateY and
 * applyTranslation all delegate to setTranslationY and behave the same.
 */
package com.gallelia.xt.widget.observableview;

import android.view.View;

// Helper that moves a header view with the list's scroll.
public class ObservableHelper {
    /**
     * The value is an absolute offset from the layout position; it is not added to the current
     * translation.
     */
    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static void translateView(View view, float translationY) {
        setTranslationY(view, translationY);
    }

    public static void translateY(View view, float translationY) {
        setTranslationY(view, translationY);
    }

    public static void applyTranslation(View view, float translationY) {
        setTranslationY(view, translationY);
    }
}
