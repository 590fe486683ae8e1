/*
 * A FrameLayout holding one centred ProgressBar; it starts GONE, and setLoading shows or hides the
 * overlay and the spinner together.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Overlay with a spinner shown while a page loads.
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so a layout that includes it covers nothing until setLoading(true) is
        // called.
        setVisibility(GONE);
    }

    public void setLoading(boolean loading) {
        setVisibility(loading ? VISIBLE : GONE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
    }

    /**
     * Hides only the overlay and leaves the spinner's visibility as it is; the next setLoading
     * call sets both again.
     */
    public void hide() {
        setVisibility(GONE);
    }
}
