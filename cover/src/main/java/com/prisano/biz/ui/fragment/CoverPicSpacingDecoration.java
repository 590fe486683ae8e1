/*
 * Item decoration that spaces the pictures in a CoverMvPublishPicFragment list, reading the dp_20
 * size from the fragment's resources each time offsets are requested.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

class CoverPicSpacingDecoration extends RecyclerView.ItemDecoration {
    final CoverMvPublishPicFragment fragment;

    CoverPicSpacingDecoration(CoverMvPublishPicFragment coverMvPublishPicFragment) {
        this.fragment = coverMvPublishPicFragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // Example: if dp_20 is 60 px, item 0 gets 60 px on the left and on the right, and later
        // items get 0 px left and 60 px right, so neighbouring items sit 60 px apart.
        int dimensionPixelSize = this.fragment.getResources().getDimensionPixelSize(R.dimen.dp_20);
        // Only the first item gets a left margin; every item gets a right margin
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.left = dimensionPixelSize;
        } else {
            rect.left = 0;
        }
        rect.right = dimensionPixelSize;
    }
}
