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
        // State 0 is SCROLL_STATE_IDLE. Re-laying out the staggered grid then closes gaps left by
        // items of different heights.
        if (newState == 0) {
            this.layoutManager.invalidateSpanAssignments();
        }

    }
}
