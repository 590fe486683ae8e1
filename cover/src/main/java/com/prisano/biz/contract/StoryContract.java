package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.StoryBean;
import com.prisano.biz.bean.StoryDetailBean;

import java.util.List;

/** Views of a user's stories (StoryActivity, StoryFragment) and of one story (StoryPreviewActivity). */
public interface StoryContract {
    interface StoryListView extends MvpView {
        default void showStories(List<StoryBean> list) {
            setList(list);
        }

        default void setList(List<StoryBean> list) {
        }

        default void appendStories(List<StoryBean> list) {
            appendList(list);
        }

        default void appendList(List<StoryBean> list) {
        }

        default void showLoadMoreEnd() {
            onLoadMoreEnd();
        }

        default void onLoadMoreEnd() {
        }

        default void showEmptyView() {
            showEmpty();
        }

        default void onLoadStart() {
        }


        default void showError(String msg) {
            showToast(msg);
        }
    }

    interface View2 extends MvpView {
        void onLoadFinished();

        void showStoryList(List<StoryDetailBean> items);

        void appendStoryList(List<StoryDetailBean> items);

        void onLikeSuccess();

        void showSongInfo(MainRecommendBean.MusiListBean bean);
    }
}
