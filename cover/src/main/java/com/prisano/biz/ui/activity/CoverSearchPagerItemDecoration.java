/*
 * Adds a right gap the size of the dp_15 dimension to every item of a RecyclerView in
 * CoverSearchActivity1. The top, left and bottom sides are not touched.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

/**
 * 搜索结果分隔
 */
class CoverSearchPagerItemDecoration extends RecyclerView.ItemDecoration {
    final CoverSearchActivity1 activity;

    CoverSearchPagerItemDecoration(CoverSearchActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The pixel size is looked up again on each layout pass.
        outRect.right = this.activity.getResources().getDimensionPixelSize(R.dimen.dp_15);
    }
}
