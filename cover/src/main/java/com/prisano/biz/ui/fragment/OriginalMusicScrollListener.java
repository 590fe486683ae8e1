/*
 * Sends every scroll of OriginalMusicListFragment's list to updateCommitButton with the vertical
 * delta, which is positive toward later items and zero after a layout pass; horizontal movement is
 * ignored.
 */
package com.prisano.biz.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class OriginalMusicScrollListener extends RecyclerView.OnScrollListener {
  final OriginalMusicListFragment fragment;

  OriginalMusicScrollListener(OriginalMusicListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    fragment.updateCommitButton(dy);
  }
}
