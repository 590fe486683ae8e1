/*
 * Triggers LoginInfoFragment.onBtnClick for each click that Butter Knife's debouncing lets
 * through, without passing the view, so the fragment does not learn which view fired.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginInfoBtnClickListener extends DebouncingOnClickListener {
    final LoginInfoFragment_ViewBinding binding;
    final LoginInfoFragment fragment;

    LoginInfoBtnClickListener(LoginInfoFragment_ViewBinding binding, LoginInfoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onBtnClick();
    }
}
