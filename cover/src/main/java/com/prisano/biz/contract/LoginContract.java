package com.prisano.biz.contract;

import app.base.MvpView;

/**
 * Phone-code and third-party login of LoginFragment.
 */
public interface LoginContract {
    interface LoginView extends MvpView {
        void startCountDown();

        /** 0: a known user, back to the previous screen; 1: a new user, who fills in the profile. */
        void onVerifyResult(int result);

        void showLoading();

        void showError(String msg);
    }
}
