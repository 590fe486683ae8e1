/*
 * Gives each item of the MsgActivity list a top inset equal to the dp_2 dimension, read from the
 * activity's resources on every call. All other sides keep the zero RecyclerView presets.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

class MsgItemDecoration extends RecyclerView.ItemDecoration {
  final MsgActivity activity;

  MsgItemDecoration(MsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    outRect.top = this.activity.getResources().getDimensionPixelSize(R.dimen.dp_2);
  }
}
