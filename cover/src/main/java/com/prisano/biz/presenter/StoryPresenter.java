/*
 * Feeds a song preview through getMusicInfo. One entry point looks up by music id with paging
 * keys, the other by story id, and both share the request in load. load hands the song to the view
 * and then signals that loading finished. report and like are separate one-shot requests with
 * their own success callbacks.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.contract.StoryContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

/** Loads a song with its story for the preview, and reports and likes. */
public class StoryPresenter extends BasePresenter<StoryContract.StoryPreviewView> {

    /**
     * page is sent as page_index and also passed on to load.
     */
    public void loadSongInfo(String musicId, int pageSize, int page) {
        Map<String, Object> params = createParams();
        params.put("musi_id", musicId);
        params.put("page_size", pageSize);
        params.put("page_index", page);
        load(params, page);
    }

    /**
     * A story lookup sends only bookmark_id, with no paging keys, and always goes through load as
     * page 1.
     */
    public void loadSongInfoOfStory(String bookmarkId) {
        Map<String, Object> params = createParams();
        params.put("bookmark_id", bookmarkId);
        load(params, 1);
    }

    private void load(Map<String, Object> params, int page) {
        addDisposable(ApiClient.getApiService().getMusicInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<MainRecommendBean.MusiListBean>(getView()) {
                    @Override
                    public void onSuccess(MainRecommendBean.MusiListBean song) {
                        // showSongInfo runs before onLoadFinished, so the song is already shown
                        // when the finish callback fires.
                        getView().showSongInfo(song);
                        getView().onLoadFinished();
                    }
                }));
    }

    /**
     * The report text is sent as the caller passes it, and success only shows a toast.
     */
    public void report(String bookmarkId, String content) {
        Map<String, Object> params = createParams();
        params.put("bookmark_id", bookmarkId);
        params.put("content", content);
        addDisposable(ApiClient.getApiService().addReport(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().showToast("举报成功");
                    }
                }));
    }

    public void like(String bookmarkId) {
        Map<String, Object> params = createParams();
        params.put("bookmark_id", bookmarkId);
        // Success only triggers onLikeSuccess, and no like count is kept in this presenter.
        addDisposable(ApiClient.getApiService().addStoryLike(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onLikeSuccess();
                    }
                }));
    }
}
