/*
 * Loads pages of story details, either for a song or around a story, and sends reports, likes and
 * follow changes. Each fetched story is stored by bookmark id in UserCache's story map before the
 * page reaches the view. Loading is bracketed by onLoadStart and then either finishRefresh on
 * success or onLoadFailed on error. follow chooses the add or delete endpoint from the state
 * passed in and reports the flipped state back.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.contract.DetailContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

/** Pages the stories of a song or around a story, and reports, praises and follows. */
public class DetailPresenter extends BasePresenter<DetailContract.StoryDetailView> {

    /**
     * Keyed by musi_id, for the stories of one song; loadBookmarkStories differs only in using
     * bookmark_id.
     */
    public void loadMusicStories(String musicId, int pageSize, int page) {
        Map<String, Object> params = createParams();
        params.put("musi_id", musicId);
        load(params, pageSize, page);
    }

    public void loadBookmarkStories(String bookmarkId, int pageSize, int page) {
        Map<String, Object> params = createParams();
        params.put("bookmark_id", bookmarkId);
        load(params, pageSize, page);
    }

    private void load(Map<String, Object> params, int pageSize, int page) {
        params.put("page_size", pageSize);
        params.put("page_index", page);
        // Signalled before the request; success ends with finishRefresh and error with
        // onLoadFailed.
        getView().onLoadStart();
        addDisposable(ApiClient.getApiService().getStoryDetailList(params)
                .map(list -> {
                    // Kept by id for the comment messages, which name their story only by id.
                    for (StoryDetailBean story : list) {
                        // putIfAbsent keeps whichever object was stored first for an id, so a
                        // reload does not replace a story already in the map.
                        UserCache.getInstance().getStoryMap().putIfAbsent(story.getBookmark_id(), story);
                    }
                    return list;
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<StoryDetailBean>>(getView()) {
                    @Override
                    public void onSuccess(List<StoryDetailBean> list) {
                        // Page 1 replaces the list; later pages append, even when they are empty.
                        if (page == 1) {
                            getView().showStoryList(list);
                        } else {
                            getView().appendStoryList(list);
                        }
                        // For example, pageSize 10 with 4 stories calls onLoadMoreEnd and then
                        // finishRefresh; finishRefresh runs on every success, not only on page 1.
                        if (list.size() < pageSize) {
                            getView().onLoadMoreEnd();
                        }
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the observer's own handling still happens,
                        // and then the view shows its failed state.
                        super.onError(e);
                        getView().onLoadFailed();
                    }
                }));
    }

    /**
     * The report text is sent with the story's bookmark id; the only feedback on success is a
     * toast.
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

    /**
     * Each call posts a like, and no liked state is tracked here.
     */
    public void praise(String bookmarkId) {
        Map<String, Object> params = createParams();
        params.put("bookmark_id", bookmarkId);
        addDisposable(ApiClient.getApiService().addStoryLike(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onPraiseSuccess();
                    }
                }));
    }

    /** followState 0 follows the user, any other value unfollows; the new state is reported. */
    public void follow(int followState, String userId) {
        // For example, followState 0 calls addFollow and reports 1; followState 1 calls delFollow
        // and reports 0, and so does any other non-zero value, such as 2.
        Map<String, Object> params = createParams();
        params.put("follow_user_id", userId);
        addDisposable((followState == 0 ? ApiClient.getApiService().addFollow(params) : ApiClient.getApiService().delFollow(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onFollowSuccess(followState == 0 ? 1 : 0);
                    }
                }));
    }
}
