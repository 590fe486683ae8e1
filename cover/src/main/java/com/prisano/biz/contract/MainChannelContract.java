/*
 * Lets a presenter deliver the channel list, a loading state or an error message.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainChannelBean;

import java.util.List;

/**
 * The channel list of MainChannelFragment.
 */
public interface MainChannelContract {
    interface MainChannelView extends MvpView {
        void showChannels(List<MainChannelBean> beans);

        void showLoading();

        void showError(String msg);
    }
}
