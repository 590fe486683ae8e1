/*
 * Sends debounced clicks on a ranking music item to CoverRankingMusicFragment's onItemClick,
 * keeping the binding and fragment it was built with.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverRankingMusicItemClickListener extends DebouncingOnClickListener {
  final CoverRankingMusicFragment_ViewBinding binding;

  final CoverRankingMusicFragment fragment;

  CoverRankingMusicItemClickListener(CoverRankingMusicFragment_ViewBinding binding,
      CoverRankingMusicFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The tapped view goes straight to onItemClick, so any per-item decision is made in the
    // fragment from that view.
    fragment.onItemClick(view);
  }
}
