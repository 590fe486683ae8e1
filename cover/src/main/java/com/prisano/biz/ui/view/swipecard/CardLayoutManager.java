/*
 * Lays out up to SHOW_COUNT centered cards, shrinking each deeper card by SCALE_GAP. Only the top
 * card gets a touch listener, and it starts a swipe through ReItemTouchHelper. The helper is
 * attached, and the RecyclerView reference the listener needs is stored, when the manager joins a
 * RecyclerView.
 */
package com.prisano.biz.ui.view.swipecard;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stacks the first cards of the list, the first one on top; the top card can be swiped. */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private final ReItemTouchHelper touchHelper;
    private RecyclerView recyclerView;

    public CardLayoutManager(ReItemTouchHelper touchHelper, CardSwipeConfig config) {
        this.touchHelper = touchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Ties the helper to whichever RecyclerView this manager is set on.
        touchHelper.attachToRecyclerView(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // With no items, count is 0 and nothing is added.
        int count = Math.min(getItemCount(), CardSwipeConfig.SHOW_COUNT);
        // Adding from the deepest position down to 0 puts position 0 in last, so it is drawn on
        // top.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
            int top = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
            layoutDecorated(view, left, top, left + getDecoratedMeasuredWidth(view),
                    top + getDecoratedMeasuredHeight(view));
            // With SCALE_GAP 0.05 and three cards, the scales are 1.0, 0.95 and 0.90.
            float scale = 1f - position * CardSwipeConfig.SCALE_GAP;
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (position == 0) {
                view.setOnTouchListener((v, event) -> {
                    // Returning false keeps the card's normal touch handling. The null check
                    // covers a touch that comes before onAttachedToWindow.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && recyclerView != null) {
                        touchHelper.startSwipe(recyclerView.getChildViewHolder(v));
                    }
                    return false;
                });
            } else {
                // Clears a listener left over from an earlier pass when a view that was on top is
                // reused lower in the stack.
                view.setOnTouchListener(null);
            }
        }
    }
}
