/*
 * Declares what the advice presenter can tell its view: an app update to offer, a loading state, a
 * text message, or that the page should close.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.AppUpdateBean;

/** Views of the older advice screen (AdviceSuggestActivity). */
public interface AdviceContract {
    interface AdviceView extends MvpView {
        void showAppUpdate(AppUpdateBean appUpdate);

        void finishPage();

        void showLoading();

        void showMessage(String text);
    }
}
