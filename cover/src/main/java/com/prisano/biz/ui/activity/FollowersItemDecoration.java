package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives only the first item a top gap.
 */
class FollowersItemDecoration extends RecyclerView.ItemDecoration {
    final FollowersActivity activity;

    FollowersItemDecoration(FollowersActivity paramFollowersActivity) {
        this.activity = paramFollowersActivity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect paramRect, @NonNull View paramView, @NonNull RecyclerView paramRecyclerView, @NonNull RecyclerView.State paramState) {
        // Position 0 gets 10 raw pixels, not dp; every other position, including -1 for a detached
        // view, gets 0.
        int i = paramRecyclerView.getChildAdapterPosition(paramView);
        if (i == 0) {
            paramRect.top = 10;
            return;
        }
        paramRect.top = 0;
    }
}
