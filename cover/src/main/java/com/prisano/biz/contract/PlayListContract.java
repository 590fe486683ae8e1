/*
 * Lets a presenter fill the paged songs of one song list, show the song count and ask for a retry.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainRecommendBean;

import java.util.List;

/** View of the song list's songs (PlayListActivity). */
public interface PlayListContract {
    /**
     * This View is the contract's own interface, not android.view.View.
     */
    interface View extends MvpView {
        void showSongs(List<MainRecommendBean.MusiListBean> songs);

        void appendSongs(List<MainRecommendBean.MusiListBean> songs);

        void showLoadMoreEnd();

        void showSongCount(int num);

        void onRetry();
    }
}
