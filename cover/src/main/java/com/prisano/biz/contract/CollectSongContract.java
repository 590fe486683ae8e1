package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.SongsBean;

import java.util.List;

/** Views of the song-list screens (CollectSongActivity, CollectDialogFragment). */
public interface CollectSongContract {
    interface CollectSongListView extends MvpView {
        void showSongs(List<SongsBean> songs);

        void appendSongs(List<SongsBean> songs);

        void showLoadMoreEnd();

        default void onDeleteSuccess() {
        }

        default void onCollectSuccess() {
        }

        void showLoading();
    }
}
