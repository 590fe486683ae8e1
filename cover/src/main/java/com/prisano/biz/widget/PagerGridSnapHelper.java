/*
 * Listens for scroll state; when a PagerGridLayoutManager list goes idle, it smooth-scrolls by
 * snapDistance along the paging axis. When that scroll ends the list is idle again, the distance
 * is 0, and nothing more happens.
 */
package com.prisano.biz.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Settles a PagerGridLayoutManager list on the nearest whole page when scrolling stops.
 */
public class PagerGridSnapHelper extends RecyclerView.OnScrollListener {
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Removing first means attaching twice still leaves a single listener.
        recyclerView.removeOnScrollListener(this);
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager lm = (PagerGridLayoutManager) recyclerView.getLayoutManager();
            // A zero distance means the list is already on a page start, so no scroll is started.
            int d = lm.snapDistance();
            if (d != 0) {
                if (lm.canScrollHorizontally()) {
                    recyclerView.smoothScrollBy(d, 0);
                } else {
                    recyclerView.smoothScrollBy(0, d);
                }
            }
        }
    }
}
