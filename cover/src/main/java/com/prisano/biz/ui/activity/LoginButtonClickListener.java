/*
 * Debounced ButterKnife click listener whose click runs LoginActivity.onLoginClick. Repeat clicks
 * are ignored until the reset posted to the main thread runs.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginButtonClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity_ViewBinding binding, LoginActivity targetClass) {
        this.binding = binding;
        activity = targetClass;
    }

    @Override
    public void doClick(View p0) {
        activity.onLoginClick();
    }
}
