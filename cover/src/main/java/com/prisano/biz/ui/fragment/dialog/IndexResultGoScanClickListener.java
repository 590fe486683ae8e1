/*
 * Routes a tap on a bound view of the cover index result dialog to onBtnClick, dropping the View
 * because that handler takes none.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click from the binding to CoverIndexResultDialogFragment.onBtnClick.
 */
class IndexResultGoScanClickListener extends DebouncingOnClickListener {
  final CoverIndexResultDialogFragment_ViewBinding binding;

  final CoverIndexResultDialogFragment target;

  IndexResultGoScanClickListener(CoverIndexResultDialogFragment_ViewBinding binding, CoverIndexResultDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs at most once until butterknife's posted re-enable, counted across every debounced
    // listener.
    target.onBtnClick();
  }
}
