/*
 * Routes a tap on a bound view of the comment dialog to its back handler; the clicked View is not
 * passed on.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click from the binding to CommentDialogFragment.onBackClick.
 */
class CommentCloseClickListener extends DebouncingOnClickListener {
  final CommentDialogFragment_ViewBinding binding;

  final CommentDialogFragment target;

  CommentCloseClickListener(CommentDialogFragment_ViewBinding binding, CommentDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Shares butterknife's single debounce flag, so a quick second click here or on another
    // debounced view is dropped.
    target.onBackClick();
  }
}
