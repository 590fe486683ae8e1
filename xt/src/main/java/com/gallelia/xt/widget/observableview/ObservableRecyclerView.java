/*
 * Keeps a running scroll offset by summing each onScrolled dy and passes it, together with the
 * first-scroll and dragging flags, to one callbacks object. Touch dispatch sets the flags: a down
 * starts a drag and a new first scroll, while up or cancel ends the drag. The first non-zero
 * scroll reported after a down clears firstScroll. Reaching the idle state reports that the scroll
 * finished and a STOP state.
 */
package com.gallelia.xt.widget.observableview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

// RecyclerView that reports its total vertical scroll to callbacks.
public class ObservableRecyclerView extends RecyclerView {
    private ObservableScrollViewCallbacks callbacks;
    /**
     * Summed from deltas since construction; it is never reset or read back from the layout
     * manager.
     */
    private int scrollY;
    private boolean firstScroll = true, dragging;

    public ObservableRecyclerView(Context context) {
        this(context, null);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx == 0 && dy == 0) { // a layout pass that moved nothing: reported once the layout is done, when the views around have their size
                    post(() -> {
                        if (callbacks != null) callbacks.onScrollChanged(scrollY, firstScroll, dragging);
                    });
                    return;
                }
                // For example, scrolls of 10, 10 and -5 leave 15.
                scrollY += dy;
                if (callbacks != null) callbacks.onScrollChanged(scrollY, firstScroll, dragging);
                // Cleared only after the report, so the first callback of a gesture sees true.
                firstScroll = false;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (callbacks == null) return;
                // Only the idle state is forwarded; dragging and settling are not reported.
                if (newState == SCROLL_STATE_IDLE) {
                    callbacks.onScrollFinished();
                    callbacks.onScrollStateChanged(ScrollState.STOP);
                }
            }
        });
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With no callbacks set, the flags are left unchanged.
        if (callbacks != null) {
            // The flags are set before super runs, so scrolls caused by this gesture already see
            // them.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragging = true;
                firstScroll = true;
                callbacks.onDownMotionEvent();
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                callbacks.onUpOrCancelMotionEvent(ScrollState.STOP);
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
