package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to PersonalInfoActivity.onViewClick.
 */
class PersonalInfoViewClickListener extends DebouncingOnClickListener {
    final PersonalInfoActivity_ViewBinding binding;
    final PersonalInfoActivity activity;

    PersonalInfoViewClickListener(PersonalInfoActivity_ViewBinding paramPersonalInfoActivity_ViewBinding, PersonalInfoActivity paramPersonalInfoActivity) {
        this.binding = paramPersonalInfoActivity_ViewBinding;
        this.activity = paramPersonalInfoActivity;
    }

    @Override
    public void doClick(View paramView) {
        // The tapped view is passed on so onViewClick can branch on which view fired.
        this.activity.onViewClick(paramView);
    }
}
