package com.prisano.biz.contract;

import app.base.MvpView;

/**
 * Collecting a song from the song cards (MusicView, PlayView).
 */
public interface CollectMusicContract {
    interface CollectCallback extends MvpView {
        void onCollectSuccess();

        void onCollectCancel();

        @Override
        default void showLoading2() {
        }

        @Override
        default void hideLoading() {
        }

        @Override
        default void showEmpty() {
        }
    }
}
