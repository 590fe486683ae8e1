/*
 * Sends each debounced click on the bound view to LoginInfoFragment.onBoyClick; this listener and
 * the girl and button listeners differ only in the fragment method they call.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginInfoBoyClickListener extends DebouncingOnClickListener {
    final LoginInfoFragment_ViewBinding binding;
    final LoginInfoFragment fragment;

    LoginInfoBoyClickListener(LoginInfoFragment_ViewBinding binding, LoginInfoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onBoyClick();
    }
}
