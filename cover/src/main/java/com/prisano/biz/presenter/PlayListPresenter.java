/*
 * Pages the collected song list through getCollectMusicList and routes each page into the view.
 * Page 1 replaces the songs and reports a count, later pages append, and a short page ends loading
 * more. A failure also asks the view to offer a retry.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.contract.PlayListContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

/** Pages the songs of the user's collected play list. */
public class PlayListPresenter extends BasePresenter<PlayListContract.View> {

    public void loadPlayList(int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(ApiClient.getApiService().getCollectMusicList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<MainRecommendBean.MusiListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MainRecommendBean.MusiListBean> list) {
                        if (pageIndex == 1) {
                            if (list.isEmpty()) {
                                getView().showEmpty();
                            }
                            // showSongCount receives the size of page 1 alone, and later pages do
                            // not update it.
                            getView().showSongCount(list.size());
                            getView().showSongs(list);
                        } else {
                            getView().appendSongs(list);
                        }
                        // Any page under pageSize ends paging, including an empty later page.
                        // Example: pageSize 20 with 12 songs returned calls showLoadMoreEnd.
                        if (list.size() < pageSize) {
                            getView().showLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super first keeps whatever ProgressObserver does on errors, and
                        // onRetry runs after it.
                        super.onError(e);
                        getView().onRetry();
                    }
                }));
    }
}
