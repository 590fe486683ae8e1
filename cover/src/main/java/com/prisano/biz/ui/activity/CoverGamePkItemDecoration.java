/*
 * Sets spacing around each item of a RecyclerView in CoverGamePkActivity. Every item gets a top
 * gap equal to the dp_15 dimension, and half of that on its left and right, read from the
 * activity's resources on each call.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

class CoverGamePkItemDecoration extends RecyclerView.ItemDecoration {
    final CoverGamePkActivity activity;

    CoverGamePkItemDecoration(CoverGamePkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = this.activity.getResources().getDimensionPixelSize(R.dimen.dp_15);
        // Integer division halves the top gap: a 45 px top gives 22 px left and right, and the odd
        // pixel is dropped.
        outRect.left = (outRect.top / 2);
        outRect.right = outRect.left;
    }
}
