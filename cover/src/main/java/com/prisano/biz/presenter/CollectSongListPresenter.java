/*
 * Pages the user's song lists, deletes lists by id, and adds a song to a chosen list. Each request
 * reports its success to a different view callback. Loading replaces the shown lists on page 1,
 * appends on later pages, and ends paging when a page comes back shorter than pageSize.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.SongsBean;
import com.prisano.biz.contract.CollectSongContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

/** Pages the user's song lists and deletes selected ones. */
public class CollectSongListPresenter extends BasePresenter<CollectSongContract.CollectSongListView> {

    public void loadSongLists(int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(ApiClient.getApiService().getSongLists(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<SongsBean>>(getView()) {
                    @Override
                    public void onSuccess(List<SongsBean> list) {
                        // Later pages are appended even when they are empty. For example, with
                        // pageSize 10, a second page of 0 items calls appendSongLists with an
                        // empty list and then showLoadMoreEnd.
                        if (pageIndex == 1) {
                            getView().showSongLists(list);
                        } else {
                            getView().appendSongLists(list);
                        }
                        // A full page of exactly pageSize items leaves paging open, so one more
                        // request is needed before the end shows. With 20 lists and pageSize 10,
                        // page 3 returns 0 and only then ends paging.
                        if (list.size() < pageSize) {
                            getView().showLoadMoreEnd();
                        }
                    }
                }));
    }

    /**
     * The ids go out as one string under song_list_id, unchanged, so any joining of several
     * selected ids is done by the caller.
     */
    public void deleteSongLists(String songListIds) {
        Map<String, Object> params = createParams();
        params.put("song_list_id", songListIds);
        addDisposable(ApiClient.getApiService().deleteSongLists(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onDeleteSuccess();
                    }
                }));
    }

    /** Adds a song to a song list; the view confirms. */
    public void collectMusic(String songListId, String musicId) {
        // onConfirm is reached only after the server accepts the add; a failure is left to the
        // observer.
        Map<String, Object> params = createParams();
        params.put("song_list_id", songListId);
        params.put("musi_id", musicId);
        addDisposable(ApiClient.getApiService().addSongListMusic(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onConfirm();
                    }
                }));
    }
}
