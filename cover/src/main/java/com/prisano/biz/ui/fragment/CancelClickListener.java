/*
 * Debounced click handler for CoverMvSelectFragment: the ButterKnife base class drops rapid repeat
 * clicks, and each click it lets through reaches doClick, which calls onCancelClick.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final CoverMvSelectFragment_ViewBinding binding;
  final CoverMvSelectFragment fragment;

  CancelClickListener(CoverMvSelectFragment_ViewBinding binding, CoverMvSelectFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancelClick();
  }
}
