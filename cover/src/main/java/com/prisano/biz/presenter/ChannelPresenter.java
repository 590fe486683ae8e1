/*
 * Builds paged requests for the channel song list, with or without a channel id, and a request for
 * a single song. loadChannelMusic and loadData share load, which adds the paging keys and decides
 * whether a result replaces the view's list, extends it, or ends paging. loadMusicById reuses
 * showMusicList with a one-item list, so a single song reaches the view the same way as a first
 * page.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.contract.ChannelContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Pages the songs of a channel (or of all channels) and loads one song by id. */
public class ChannelPresenter extends BasePresenter<ChannelContract.ChannelView> {

    public void loadChannelMusic(String channelId, int pageSize, int page) {
        Map<String, Object> params = createParams();
        params.put("channel_id", channelId);
        load(params, pageSize, page);
    }

    public void loadData(int pageSize, int page) {
        // No channel_id is put in here, so the request asks for songs of all channels.
        load(createParams(), pageSize, page);
    }

    private void load(Map<String, Object> params, int pageSize, int page) {
        params.put("page_size", pageSize);
        params.put("page_index", page);
        addDisposable(ApiClient.getApiService().getChannelMusicList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<MainRecommendBean.MusiListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<MainRecommendBean.MusiListBean> list) {
                        // Page 1 replaces the list even when it is empty, so a refresh with no
                        // results clears the old rows; an empty later page is dropped without
                        // touching the view.
                        if (page == 1) {
                            getView().showMusicList(list);
                        } else if (!list.isEmpty()) {
                            getView().showMoreMusic(list);
                        }
                        // The end of data is signalled only after page 1. For example, page 3 with
                        // pageSize 20 returning 7 songs calls showMoreMusic and then showNoMore,
                        // while a short first page never calls showNoMore.
                        if (page > 1 && list.size() < pageSize) {
                            getView().showNoMore();
                        }
                    }
                }));
    }

    public void loadMusicById(String musicId) {
        Map<String, Object> params = createParams();
        params.put("musi_id", musicId);
        addDisposable(ApiClient.getApiService().getMusicInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<MainRecommendBean.MusiListBean>(getView()) {
                    @Override
                    public void onSuccess(MainRecommendBean.MusiListBean music) {
                        // Wrapping the song in a one-item list lets the view treat it like a first
                        // page.
                        getView().showMusicList(Collections.singletonList(music));
                    }
                }));
    }
}
