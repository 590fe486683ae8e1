package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding of the gender view (tv_gender_personal_info) to
 * PersonalInfoActivity.onViewClick; the handler tells views apart by the argument.
 */
class PersonalInfoGenderClickListener extends DebouncingOnClickListener {
  final PersonalInfoActivity_ViewBinding binding;

  final PersonalInfoActivity activity;

  PersonalInfoGenderClickListener(PersonalInfoActivity_ViewBinding binding,
      PersonalInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onViewClick(p0);
  }
}
