/*
 * Groups two views. One is a paged list of a user's stories; the other is one story's preview with
 * its related stories, likes and song.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.StoryBean;
import com.prisano.biz.bean.StoryDetailBean;

import java.util.List;

/** Views of a user's stories (StoryActivity, StoryFragment) and of one story (StoryPreviewActivity). */
public interface StoryContract {
    interface StoryListView extends MvpView {
        void showStories(List<StoryBean> list);

        void appendStories(List<StoryBean> list);

        void showLoadMoreEnd();

        void showEmptyView();

        default void onLoadStart() {
        }


        /**
         * Errors in the list view fall back to MvpView's toast.
         */
        default void showError(String msg) {
            showToast(msg);
        }
    }

    /**
     * Every method here is abstract, so a preview screen must implement all five.
     */
    interface StoryPreviewView extends MvpView {
        void onLoadFinished();

        void showStoryList(List<StoryDetailBean> items);

        void appendStoryList(List<StoryDetailBean> items);

        void onLikeSuccess();

        void showSongInfo(MainRecommendBean.MusiListBean bean);
    }
}
