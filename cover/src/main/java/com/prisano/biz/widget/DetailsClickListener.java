/*
 * Debounced click listener that forwards each click to onDetailsClick on the given CoverMvView,
 * and keeps the binding that created it.
 */
package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailsClickListener extends DebouncingOnClickListener {
  final CoverMvView_ViewBinding binding;

  final CoverMvView view;

  DetailsClickListener(CoverMvView_ViewBinding binding, CoverMvView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.onDetailsClick();
  }
}
