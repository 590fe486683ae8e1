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

    PersonalInfoHeadClickListener(PersonalInfoActivity_ViewBinding paramPersonalInfoActivity_ViewBinding, PersonalInfoActivity paramPersonalInfoActivity) {
        this.binding = paramPersonalInfoActivity_ViewBinding;
        this.activity = paramPersonalInfoActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The view is passed so one handler can tell the bound views apart.
        this.activity.onViewClick(paramView);
    }
}
