/*
 * Enables the login button only when the trimmed code has at least 4 characters and
 * activity.inputLength, written by PhoneInputWatcher, is at least 11; otherwise it disables the
 * button and gives it the plain background. Example: code "1234" with an 11-digit phone enables
 * it, while "123" does not.
 */
package com.prisano.biz.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.prisano.business.R;

class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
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
        String inputVerCode = s.toString().trim();
        if (!TextUtils.isEmpty(inputVerCode) && inputVerCode.length() >= 4 && activity.inputLength >= 11) {
            activity.tvLogin.setBackgroundResource(R.drawable.shape_cover_send_code);
            activity.tvLogin.setEnabled(true);
        } else {
            activity.tvLogin.setEnabled(false);
            activity.tvLogin.setBackgroundResource(R.drawable.shape_cover_send_code_nirmal);
        }
    }
}
