/*
 * Debounced click handler: DebouncingOnClickListener filters rapid repeat clicks, and doClick
 * passes each remaining click to the fragment's onItemClick with the clicked view.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CoverRankingMusicClickListener extends DebouncingOnClickListener {
  final CoverRankingMusicFragment_ViewBinding binding;

  final CoverRankingMusicFragment fragment;

  CoverRankingMusicClickListener(CoverRankingMusicFragment_ViewBinding binding,
      CoverRankingMusicFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onItemClick(view);
  }
}
