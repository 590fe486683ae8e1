/*
 * Debounced listener that forwards the tapped view to PersonalInfoActivity.onViewClick, so one
 * handler can receive taps from whichever views this listener is set on.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalInfoClickListener extends DebouncingOnClickListener {
  final PersonalInfoActivity_ViewBinding binding;

  final PersonalInfoActivity activity;

  PersonalInfoClickListener(PersonalInfoActivity_ViewBinding binding, PersonalInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClick(p0);
  }
}
