/*
 * Lets a presenter show the device's songs, an empty state, or that playback stopped.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.SelectMusicBean;

import java.util.List;

/**
 * The device's songs listed by SelectMusicLocalNewFragment.
 */
public interface LocalMusicContract {
    /**
     * This View is the contract's own interface, not android.view.View; write
     * LocalMusicContract.View where both are in scope.
     */
    interface View extends MvpView {
        void showSongs(List<SelectMusicBean> songs);

        void showEmptyView();

        void onPlaybackStopped();
    }
}
