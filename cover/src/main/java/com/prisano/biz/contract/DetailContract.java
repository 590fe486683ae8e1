package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.StoryDetailBean;

import java.util.List;

/** View of the story pages of a song or story (StoryDetailsActivity, StoryDetailsFragment); each user overrides one name of a callback. */
public interface DetailContract {
    interface StoryDetailView extends MvpView {
        default void showLoading() {
        }

        @Override
        default void showLoading2() {
        }

        @Override
        default void showToast(String msg) {
        }

        @Override
        default void showEmpty() {
        }

        default void onLoadStart() {
        }

        default void onLoadFailed() {
        }

        default void showStoryList(List<StoryDetailBean> list) {
            onListLoaded(list);
        }

        default void onListLoaded(List<StoryDetailBean> list) {
        }

        default void appendStoryList(List<StoryDetailBean> list) {
            onMoreLoaded(list);
        }

        default void onMoreLoaded(List<StoryDetailBean> list) {
        }

        default void onLoadMoreEnd() {
        }

        default void showSong(MainRecommendBean.MusiListBean music) {
            onMusicLoaded(music);
        }

        default void onMusicLoaded(MainRecommendBean.MusiListBean music) {
        }

        default void finishRefresh() {
        }

        default void onPraiseSuccess() {
        }

        default void onFollowSuccess(int res) {
        }


        default void showError(String msg) {
            showToast(msg);
        }
    }
}
