/*
 * Gives every item of the ranking list a bottom gap of the dp_10 dimension. Only adapter positions
 * 1 and 3 also get a side inset of twice that gap: position 1 on its left, position 3 on its
 * right.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

class CoverRankingItemDecoration extends RecyclerView.ItemDecoration {
  final CoverRankingActivity activity;

  CoverRankingItemDecoration(CoverRankingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    // Example: if dp_10 resolves to 30 px, position 1 gets left 60, position 3 gets right 60, and
    // every other item gets 0 on both sides; all items get 30 at the bottom.
    int gap = this.activity.getResources().getDimensionPixelSize(R.dimen.dp_10);
    outRect.bottom = gap;
    // The adapter position is -1 for a view being removed, which falls into the zero-inset branch.
    int position = parent.getChildAdapterPosition(view);
    if (position != 1) {
      if (position != 3) {
        outRect.right = 0;
        outRect.left = 0;
      } else {
        outRect.left = 0;
        outRect.right = gap * 2;
      }
    } else {
      outRect.left = gap * 2;
      outRect.right = 0;
    }
  }
}
