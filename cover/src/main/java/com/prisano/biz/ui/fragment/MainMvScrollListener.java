/*
 * Holds the grid's layout manager and, each time the list comes to rest, makes it reassign items
 * to columns; scroll offsets are not tracked, so only the idle state triggers any work.
 */
package com.prisano.biz.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

class MainMvScrollListener extends RecyclerView.OnScrollListener {
    final MainMvFragment homeFragment;
    final StaggeredGridLayoutManager layoutManager;

    MainMvScrollListener(MainMvFragment homeFragment, StaggeredGridLayoutManager layoutManager) {
        this.homeFragment = homeFragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Once scrolling stops, re-laying out the staggered grid closes gaps left by
        // items of different heights.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Forgets which column each item was placed in and requests a new layout.
            this.layoutManager.invalidateSpanAssignments();
        }

    }
}
