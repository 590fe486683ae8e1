/*
 * Spaces the items of the cover-effect RecyclerView horizontally: the item at adapter position 0
 * gets the dp_20 spacing on its left, and each item gets it on its right, so neighbours sit one
 * spacing apart and both ends of the row are padded.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

/**
 * 封面效果列表项间距
 */
class CoverEffectItemDecoration extends RecyclerView.ItemDecoration {
    final CoverMvPublishEffectFragment fragment;

    CoverEffectItemDecoration(CoverMvPublishEffectFragment coverMvPublishEffectFragment) {
        this.fragment = coverMvPublishEffectFragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        int spacing = fragment.getResources().getDimensionPixelSize(R.dimen.dp_20);
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.left = spacing;
        } else {
            rect.left = 0;
        }
        rect.right = spacing;
    }
}
