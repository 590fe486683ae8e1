package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps on the head view (tv_head_personal_info) to
 * PersonalInfoActivity.onViewClick, the same handler PersonalInfoViewClickListener uses.
 */
class PersonalInfoHeadClickListener extends DebouncingOnClickListener {
    final PersonalInfoActivity_ViewBinding binding;
    final PersonalInfoActivity activity;

    PersonalInfoHeadClickListener(PersonalInfoActivity_ViewBinding binding, PersonalInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed so one handler can tell the bound views apart.
        this.activity.onViewClick(view);
    }
}
