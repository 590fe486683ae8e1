/*
 * Only onScrollChanged has to be implemented, and the other callbacks default to doing nothing;
 * ObservableRecyclerView passes STOP to both state callbacks.
 */
package com.gallelia.xt.widget.observableview;

// Callbacks of an ObservableRecyclerView's scrolling.
public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    default void onDownMotionEvent() {
    }

    default void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    default void onScrollFinished() {
    }

    default void onScrollStateChanged(ScrollState newState) {
    }
}
