package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.SongsBean;

import java.util.List;

/** Views of the song-list screens (CollectSongActivity, CollectDialogFragment); each user overrides one name of a callback. */
public interface CollectSongContract {
    interface CollectSongListView extends MvpView {
        default void showSongs(List<SongsBean> songs) {
            showSongLists(songs);
        }

        default void showSongLists(List<SongsBean> songs) {
        }

        default void appendSongs(List<SongsBean> songs) {
            appendSongLists(songs);
        }

        default void appendSongLists(List<SongsBean> songs) {
        }

        default void showLoadMoreEnd() {
            showLoadEnd();
        }

        default void showLoadEnd() {
        }

        default void onDeleteSuccess() {
        }

        default void onConfirm() {
        }

        default void onRetry() {
        }

        default void showError(String msg) {
            showToast(msg);
        }

        void showLoading();
    }
}
