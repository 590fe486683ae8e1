/*
 * Routes a tap on a bound view of the local music remind dialog to its upload handler; the View is
 * not forwarded.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click from the binding to LocalMusicRemindDialogFragment.onUploadClick.
 */
class RemindUploadClickListener extends DebouncingOnClickListener {
  final LocalMusicRemindDialogFragment_ViewBinding binding;

  final LocalMusicRemindDialogFragment target;

  RemindUploadClickListener(LocalMusicRemindDialogFragment_ViewBinding binding, LocalMusicRemindDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // butterknife's shared debounce drops this if another debounced click, such as cancel, was
    // dispatched first in the same turn.
    target.onUploadClick();
  }
}
