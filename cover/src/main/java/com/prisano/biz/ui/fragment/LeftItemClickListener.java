/*
 * Forwards every debounced click to the ranking fragment's onItemClick, passing the clicked view.
 * DebouncingOnClickListener ignores clicks that arrive before it resets.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeftItemClickListener extends DebouncingOnClickListener {
  final CoverRankingOtherFragment_ViewBinding binding;

  final CoverRankingOtherFragment fragment;

  LeftItemClickListener(CoverRankingOtherFragment_ViewBinding binding,
          CoverRankingOtherFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The fragment decides what the click means from the view it gets.
    fragment.onItemClick(view);
  }
}
