/*
 * Forwards a debounced click to MainActivity.onMsgClick. That method takes no argument, so unlike
 * the tab listeners this one drops the clicked view.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainMsgClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  MainMsgClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onMsgClick();
  }
}
