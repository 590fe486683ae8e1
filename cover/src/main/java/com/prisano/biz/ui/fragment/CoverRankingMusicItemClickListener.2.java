package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards the clicked view to the fragment's onItemClick, collapsing rapid
 * repeat taps.
 */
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
    fragment.onItemClick(view);
  }
}
