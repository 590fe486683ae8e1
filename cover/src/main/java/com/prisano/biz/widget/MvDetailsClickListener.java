/*
 * Debounced click listener that passes the clicked view on to onMvDetailsClick of the given
 * CoverStarView, and keeps its creating binding.
 */
package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MvDetailsClickListener extends DebouncingOnClickListener {
  final CoverStarView_ViewBinding binding;

  final CoverStarView view;

  MvDetailsClickListener(CoverStarView_ViewBinding binding, CoverStarView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.onMvDetailsClick(v);
  }
}
