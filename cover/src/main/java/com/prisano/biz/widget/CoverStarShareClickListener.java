/*
 * Forwards a debounced click to target.onShareClick() and drops the clicked View;
 * DebouncingOnClickListener ignores rapid repeat taps, so a burst of taps shares once.
 */
package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click from the binding to CoverStarView.onShareClick.
 */
class CoverStarShareClickListener extends DebouncingOnClickListener {
  final CoverStarView_ViewBinding binding;

  final CoverStarView target;

  CoverStarShareClickListener(CoverStarView_ViewBinding binding, CoverStarView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onShareClick();
  }
}
