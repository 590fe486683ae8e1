package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainRecommendBean;

import java.util.List;

/** View of the collected songs (SongsActivity, CollectFragment, SelectMusicListFragment); each user overrides one name of a callback. */
public interface CollectContract {
    interface CollectedSongsView extends MvpView {
        default void setMusicList(List<MainRecommendBean.MusiListBean> list) {
            showSongs(list);
        }

        default void showSongs(List<MainRecommendBean.MusiListBean> list) {
            showFirstPage(list);
        }

        default void showFirstPage(List<MainRecommendBean.MusiListBean> list) {
        }

        default void appendMusicList(List<MainRecommendBean.MusiListBean> list) {
            appendSongs(list);
        }

        default void appendSongs(List<MainRecommendBean.MusiListBean> list) {
            showMorePage(list);
        }

        default void showMorePage(List<MainRecommendBean.MusiListBean> list) {
        }

        default void onLoadMoreEnd() {
            showNoMoreData();
        }

        default void showNoMoreData() {
            showNoMore();
        }

        default void showNoMore() {
        }

        default void showEmptyView() {
        }

        default void showSongCount(int count) {
        }

        default void onLoadFinished() {
        }


        default void showError(String msg) {
            showToast(msg);
        }
    }
}
