/*
 * Adds a dp_2 gap above every item in MessageListFragment's list, reading the size from the
 * fragment's resources on each call; RecyclerView zeroes outRect first, so the other sides stay 0.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

class ListItemSpacingDecoration extends RecyclerView.ItemDecoration {
  final MessageListFragment fragment;
  ListItemSpacingDecoration(MessageListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    outRect.top = fragment.getResources().getDimensionPixelSize(R.dimen.dp_2);
  }
}
