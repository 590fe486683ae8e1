/*
 * Gives the first adapter item of a FollowersActivity list a top offset of 10 px, and every other
 * item none.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class FollowersItemDecoration extends RecyclerView.ItemDecoration {
    final FollowersActivity activity;

    FollowersItemDecoration(FollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For a view no longer bound to an item, getChildAdapterPosition returns NO_POSITION (-1),
        // which falls into the zero-offset branch.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            // This is a raw 10 pixels, not a dimension resource, so it does not scale with screen
            // density.
            outRect.top = 10;
            return;
        }
        outRect.top = 0;
    }
}
