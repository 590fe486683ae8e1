/*
 * Adds a right-hand gap equal to the dp_15 dimension after every item of the search list. The top,
 * bottom and left stay at the zero RecyclerView presets before each call, and the pixel value is
 * resolved on every call.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

class CoverSearchItemDecoration extends RecyclerView.ItemDecoration {
  final CoverSearchActivity activity;

  CoverSearchItemDecoration(CoverSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    outRect.right = this.activity.getResources().getDimensionPixelSize(R.dimen.dp_15);
  }
}
