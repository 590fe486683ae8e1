/*
 * Lets presenters show a profile or report a finished registration. Both of those default to
 * nothing, so each screen implements only the one it uses.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.PersonalBean;

/** Views of the older profile screens (PersonalCenterActivity, RegisterInfoActivity). */
public interface PersonalContract {
    interface PersonalInfoView extends MvpView {
        /**
         * Only showLoading has no default.
         */
        default void showPersonalInfo(PersonalBean personalInfo) {
        }

        default void onRegisterSuccess(PersonalBean bean) {
        }

        void showLoading();
    }
}
