package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainRecommendBean;

import java.util.List;

/** Views of the older channel song lists (ChannelPlayActivity, MainRecommendFragment). */
public interface ChannelContract {
    interface ChannelView extends MvpView {
        default void showMusicList(List<MainRecommendBean.MusiListBean> musicBeans) {
            onDataLoaded(musicBeans);
        }

        default void showMoreMusic(List<MainRecommendBean.MusiListBean> musicBeans) {
            onMoreDataLoaded(musicBeans);
        }

        default void showNoMore() {
            onLoadMoreEnd();
        }

        default void onDataLoaded(List<MainRecommendBean.MusiListBean> data) {
        }

        default void onMoreDataLoaded(List<MainRecommendBean.MusiListBean> data) {
        }

        default void onLoadMoreEnd() {
        }

        void showLoading();
    }
}
