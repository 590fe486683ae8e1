/*
 * Gives every RecyclerView item a top gap of the dp_5 dimension, read from the activity's
 * resources on each call; the left, right and bottom offsets are left as passed in.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

class CoverMineItemDecoration extends RecyclerView.ItemDecoration {

    final CoverMineGameActivity activity;

    CoverMineItemDecoration(CoverMineGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = activity.getResources().getDimensionPixelSize(R.dimen.dp_5);
    }
}
