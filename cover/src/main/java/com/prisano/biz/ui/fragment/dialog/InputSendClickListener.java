/*
 * Routes a tap on the input dialog's bound view to its send handler, which takes no View.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click from the binding to InputDialogFragment.onSendClick.
 */
class InputSendClickListener extends DebouncingOnClickListener {
  final InputDialogFragment_ViewBinding binding;

  final InputDialogFragment target;

  InputSendClickListener(InputDialogFragment_ViewBinding binding, InputDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Debouncing keeps two clicks dispatched before the posted re-enable from calling onSendClick
    // twice.
    target.onSendClick();
  }
}
