/*
 * Turns pulling down on an already fully expanded app bar into a zoom amount capped at 1. The
 * amount is reported while the gesture runs, then once more with isHide true when the scroll
 * stops.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behaviour that reports a pull-down past the top as a zoom value 0..1 and its release.
 */
public class AppbarZoomBehavior extends AppBarLayout.Behavior {
    public interface OnZoomListener {
        void onZoom(float value, boolean isHide);
    }

    private OnZoomListener onZoomListener;
    private float zoom;

    public AppbarZoomBehavior() {
    }

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnZoomListener(OnZoomListener listener) {
        onZoomListener = listener;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // dy < 0 is a downward pull, and an offset of 0 means the bar is fully expanded, so only
        // overscroll at the top counts.
        if (dy < 0 && getTopAndBottomOffset() == 0) {
            // Each 300 px of pull adds 1: three moves of dy = -50 take zoom from 0 to 0.5.
            zoom = Math.min(1f, zoom - dy / 300f);
            if (onZoomListener != null) {
                onZoomListener.onZoom(zoom, false);
            }
        }
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View target, int type) {
        if (zoom > 0 && onZoomListener != null) {
            onZoomListener.onZoom(zoom, true);
        }
        // Reset so the next gesture starts from 0.
        zoom = 0;
        super.onStopNestedScroll(parent, child, target, type);
    }
}
