/*
 * Tracks the trimmed phone length in activity.inputLength and sets the clear icon and send-code
 * button from it. An empty field hides the icon and disables the button, 1 to 10 characters show
 * the icon with the button off, and 11 or more turn the button on.
 */
package com.prisano.biz.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.prisano.business.R;

class PhoneInputWatcher implements TextWatcher {

    final LoginActivity activity;

    PhoneInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputPhone = s.toString().trim();
        // Written on every phone edit for LoginInputWatcher, which reads it only when the code
        // field changes.
        activity.inputLength = inputPhone.length();
        if (TextUtils.isEmpty(inputPhone)) {
            activity.mIvRemove.setVisibility(View.GONE);
            activity.btnCode.setEnabled(false);
            activity.btnCode.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_cover_send_code_nirmal, null));
        } else if (activity.inputLength < 11) {
            activity.mIvRemove.setVisibility(View.VISIBLE);
            activity.btnCode.setEnabled(false);
            activity.btnCode.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_cover_send_code_nirmal, null));
        } else {
            activity.mIvRemove.setVisibility(View.VISIBLE);
            activity.btnCode.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.select_cover_send_code, null));
            activity.btnCode.setEnabled(true);
        }
    }
}
