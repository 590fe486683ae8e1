package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

/**
 * Gives each item a top gap and half that gap on each side.
 */
class CoverGamePkItemDecoration extends RecyclerView.ItemDecoration {
    final CoverGamePkActivity activity;

    CoverGamePkItemDecoration(CoverGamePkActivity paramCoverGamePkActivity) {
        this.activity = paramCoverGamePkActivity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect paramRect, @NonNull View paramView, @NonNull RecyclerView paramRecyclerView, @NonNull RecyclerView.State paramState) {
        // dp_15 is read as whole pixels for the current density.
        paramRect.top = this.activity.getResources().getDimensionPixelSize(R.dimen.dp_15);
        // Halving rounds down: if dp_15 resolves to 45 px, left and right are 22 each.
        paramRect.left = (paramRect.top / 2);
        paramRect.right = paramRect.left;
    }
}
