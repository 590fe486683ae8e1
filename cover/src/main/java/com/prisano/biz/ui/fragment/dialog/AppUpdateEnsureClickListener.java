/*
 * Routes a tap on a bound view of the update dialog to its confirm handler, dropping the View
 * because onEnsureClick takes none.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click from the binding to AppUpdateDialogFragment.onEnsureClick.
 */
class AppUpdateEnsureClickListener extends DebouncingOnClickListener {
  final AppUpdateDialogFragment_ViewBinding binding;

  final AppUpdateDialogFragment target;

  AppUpdateEnsureClickListener(AppUpdateDialogFragment_ViewBinding binding, AppUpdateDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // butterknife's debounce flag is shared by all its listeners, so a second click dispatched
    // before the posted re-enable runs never gets here.
    target.onEnsureClick();
  }
}
