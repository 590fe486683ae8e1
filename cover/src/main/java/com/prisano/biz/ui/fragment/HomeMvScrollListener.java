/*
 * Watches a staggered grid's scroll state and, whenever scrolling settles to idle, has the layout
 * manager given at construction recompute item columns; dragging and settling states do nothing.
 */
package com.prisano.biz.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

class HomeMvScrollListener extends RecyclerView.OnScrollListener {
    final HomeMvFragment homeFragment;
    final StaggeredGridLayoutManager layoutManager;

    HomeMvScrollListener(HomeMvFragment homeFragment, StaggeredGridLayoutManager layoutManager) {
        this.homeFragment = homeFragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Re-laying out the staggered grid when scrolling stops closes gaps left by items of
        // different heights.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Drops the cached span of each item and asks for a fresh layout pass.
            this.layoutManager.invalidateSpanAssignments();
        }

    }
}
