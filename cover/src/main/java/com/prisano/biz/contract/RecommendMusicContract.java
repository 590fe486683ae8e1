/*
 * Lets a presenter fill a paged song list, supply the style channels used for filtering, and
 * report that playback stopped.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainChannelBean;
import com.prisano.biz.bean.MainRecommendBean;

import java.util.List;

/**
 * The searchable, style-filtered song list of SelectMusicRecommendFragment.
 */
public interface RecommendMusicContract {
    /**
     * This View is the contract's own interface, not android.view.View, so it is named through
     * RecommendMusicContract where both are used.
     */
    interface View extends MvpView {
        void showSongs(List<MainRecommendBean.MusiListBean> songs);

        void appendSongs(List<MainRecommendBean.MusiListBean> songs);

        void showNoMoreData();

        void showChannels(List<MainChannelBean> channels);

        void onPlaybackStopped();
    }
}
