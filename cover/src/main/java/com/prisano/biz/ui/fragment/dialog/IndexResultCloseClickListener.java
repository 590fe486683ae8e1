/*
 * Routes a tap on a bound view of the cover index result dialog to its close handler, without the
 * clicked View.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click from the binding to CoverIndexResultDialogFragment.onCloseClick.
 */
class IndexResultCloseClickListener extends DebouncingOnClickListener {
  final CoverIndexResultDialogFragment_ViewBinding binding;

  final CoverIndexResultDialogFragment target;

  IndexResultCloseClickListener(CoverIndexResultDialogFragment_ViewBinding binding, CoverIndexResultDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // butterknife's debounce is shared, so a close tap that lands in the same turn as another
    // debounced click is dropped.
    target.onCloseClick();
  }
}
