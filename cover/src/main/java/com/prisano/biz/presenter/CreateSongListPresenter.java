/*
 * Checks a song-list form and sends it to the create or update endpoint, returning the saved list
 * to the view. hasNoChanges is a separate test of whether both the name and the cover are still
 * empty.
 */
package com.prisano.biz.presenter;

import android.text.TextUtils;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.SongsBean;
import com.prisano.biz.contract.CreateSongListContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

/**
 * Saves a song list: action 0 creates it, any other action updates the list with its id. A name is required.
 */
public class CreateSongListPresenter extends BasePresenter<CreateSongListContract.CreateSongListView> {

    /**
     * True only when both are empty, so a name or a cover alone counts as a change. For example,
     * ("", "x") gives false.
     */
    public boolean hasNoChanges(String name, String cover) {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(cover);
    }

    public void saveSongList(int actionType, SongsBean songList) {
        CreateSongListContract.CreateSongListView view = getView();
        // The view captured here is also handed to the observer, and nothing is sent while it is
        // null.
        if (view == null) return;
        if (TextUtils.isEmpty(songList.getSong_list_name())) {
            view.showError("请输入歌单名称");
            return;
        }
        Map<String, Object> params = createParams();
        params.put("song_list_name", songList.getSong_list_name());
        // A missing cover is sent as an empty string rather than null.
        params.put("song_list_cover", songList.getSong_list_cover() == null ? "" : songList.getSong_list_cover());
        if (actionType != 0) {
            params.put("song_list_id", songList.getSong_list_id());
        }
        view.showLoading();
        // The same actionType test that added song_list_id picks the endpoint, so an update
        // carries the id. For example, actionType 2 puts in the id and calls updateSongList.
        addDisposable((actionType == 0 ? ApiClient.getApiService().addSongList(params) : ApiClient.getApiService().updateSongList(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<SongsBean>(view) {
                    @Override
                    public void onSuccess(SongsBean saved) {
                        // getView is re-read when the reply arrives, and the callback is skipped
                        // if it is null by then.
                        if (getView() != null) getView().onSongListSaved(saved);
                    }
                }));
    }
}
