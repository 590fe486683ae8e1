/*
 * Gives every item in CoverMineStarActivity's list a top gap of the dp_5 dimension in pixels, read
 * from resources on each getItemOffsets call. The other three offsets are left as passed in.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    final CoverMineStarActivity activity;

    SpaceItemDecoration(CoverMineStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = activity.getResources().getDimensionPixelSize(R.dimen.dp_5);
    }
}
