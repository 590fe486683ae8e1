/*
 * Lets a presenter drive a paged channel song list. The view gets a first batch of songs, further
 * batches, an end-of-list signal and a loading state.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainRecommendBean;

import java.util.List;

/** Views of the older channel song lists (ChannelPlayActivity, MainRecommendFragment). */
public interface ChannelContract {
    interface ChannelView extends MvpView {
        void showMusicList(List<MainRecommendBean.MusiListBean> musicBeans);

        void showMoreMusic(List<MainRecommendBean.MusiListBean> musicBeans);

        void showNoMore();

        void showLoading();
    }
}
