/*
 * Reacts only to the end of an item drag: it then hands the fragment's adapter data to
 * sendPathsToActivity, while start and move events do nothing.
 */
package com.prisano.biz.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

class PicDragListener implements OnItemDragListener {
  final CoverMvPublishPicFragment fragment;

  PicDragListener(CoverMvPublishPicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
  }

  @Override
  public void onItemDragStart(RecyclerView.ViewHolder source, int pos) {
  }

  @Override
  public void onItemDragEnd(RecyclerView.ViewHolder source, int pos) {
    // Runs once per finished drag instead of on every move, so the list is sent once in its order
    // at that moment.
    fragment.sendPathsToActivity(fragment.adapter.getData());
  }
}
