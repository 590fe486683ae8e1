/*
 * Backs a song picker: loadChannels supplies the style list, and loadSongs pages
 * getRecommendMusicList for a keyword and a style. Both observers check for a null view before
 * calling it, so results that arrive after the view is gone are dropped.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MainChannelBean;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.contract.RecommendMusicContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads the styles (channels) and pages of songs matching a search text and style; page 1 replaces the list, a short page ends it.
 */
public class RecommendMusicPresenter extends BasePresenter<RecommendMusicContract.View> {

    public void loadChannels() {
        addDisposable(ApiClient.getApiService().getMusicChannelList(createParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<MainChannelBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MainChannelBean> list) {
                        if (getView() != null) getView().showChannels(list);
                    }
                }));
    }

    public void loadSongs(CharSequence searchText, String style, int pageSize, int pageNum) {
        Map<String, Object> params = createParams();
        // searchText is a CharSequence, so text from an input field can be passed directly. A null
        // keyword or style becomes an empty string, so both keys are sent on every request.
        params.put("keyword", searchText == null ? "" : searchText.toString());
        params.put("style", style == null ? "" : style);
        params.put("page_size", pageSize);
        params.put("page_index", pageNum);
        addDisposable(ApiClient.getApiService().getRecommendMusicList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<MainRecommendBean.MusiListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MainRecommendBean.MusiListBean> list) {
                        // The view is read once into a local, so the null check and the calls
                        // below use the same reference.
                        RecommendMusicContract.View view = getView();
                        if (view == null) return;
                        if (pageNum == 1) {
                            view.showSongs(list);
                        } else {
                            view.appendSongs(list);
                        }
                        // Example: pageSize 10 with 10 songs keeps paging open, while 4 songs
                        // calls showNoMoreData. An empty page 1 gets no separate empty-state call
                        // here, only showSongs with an empty list.
                        if (list.size() < pageSize) {
                            view.showNoMoreData();
                        }
                    }
                }));
    }
}
