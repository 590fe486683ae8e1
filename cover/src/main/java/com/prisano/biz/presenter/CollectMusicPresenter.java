/*
 * Sends add or remove requests for one song's collection state, keyed by musi_id, and tells the
 * view which of the two succeeded. The two methods are independent and neither tracks the current
 * state, so the caller decides which one to call.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.contract.CollectMusicContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

/**
 * Adds a song to, or removes it from, the user's collection.
 */
public class CollectMusicPresenter extends BasePresenter<CollectMusicContract.CollectCallback> {

    public void collectMusic(String musicId) {
        Map<String, Object> params = createParams();
        params.put("musi_id", musicId);
        addDisposable(ApiClient.getApiService().addMusicCollect(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        // getView is read again when the reply arrives, and the callback is
                        // skipped if it is null by then.
                        if (getView() != null) getView().onCollectSuccess();
                    }
                }));
    }

    public void cancelCollectMusic(String musicId) {
        Map<String, Object> params = createParams();
        params.put("musi_id", musicId);
        addDisposable(ApiClient.getApiService().delMusicCollect(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        // The same null check as for collecting, since this callback also runs
                        // only after the reply comes back.
                        if (getView() != null) getView().onCollectCancel();
                    }
                }));
    }
}
