/*
 * Puts a top gap the size of the dp_2 dimension above every item of the message list, the first
 * item included. The pixel value is read from the activity's resources on each call, and the other
 * sides keep RecyclerView's zero presets.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.business.R;

class MessageListItemDecoration extends RecyclerView.ItemDecoration {
  final MessageListActivity activity;

  MessageListItemDecoration(MessageListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    outRect.top = this.activity.getResources().getDimensionPixelSize(R.dimen.dp_2);
  }
}
