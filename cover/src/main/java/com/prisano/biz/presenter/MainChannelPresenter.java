/*
 * Fetches the music channel list with a fresh parameter map from createParams and hands the
 * subscription to addDisposable. The result goes to the view's showChannels.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MainChannelBean;
import com.prisano.biz.contract.MainChannelContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;

/**
 * Loads the music channels.
 */
public class MainChannelPresenter extends BasePresenter<MainChannelContract.MainChannelView> {

    public void loadChannels() {
        addDisposable(ApiClient.getApiService().getMusicChannelList(createParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<MainChannelBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MainChannelBean> list) {
                        // The view is checked again here because the result arrives after the
                        // request, and a null view means the list is dropped.
                        if (getView() != null) getView().showChannels(list);
                    }
                }));
    }
}
