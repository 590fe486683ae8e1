/*
 * Lets a presenter show a song and its paged list of stories, and report refresh, praise and
 * follow results. Almost every callback has an empty default.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.StoryDetailBean;

import java.util.List;

/** View of the story pages of a song or story (StoryDetailsActivity, StoryDetailsFragment). */
public interface DetailContract {
    interface StoryDetailView extends MvpView {
        default void showLoading() {
        }

        @Override
        default void showLoading2() {
        }

        /**
         * This empty default replaces MvpView's showToast. The showError default below therefore
         * shows nothing unless an implementer overrides showToast or showError.
         */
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

        void showStoryList(List<StoryDetailBean> list);

        void appendStoryList(List<StoryDetailBean> list);

        default void onLoadMoreEnd() {
        }

        /**
         * One of three methods without a default, along with showStoryList and appendStoryList, so
         * every view must handle the song.
         */
        void showSong(MainRecommendBean.MusiListBean music);

        default void finishRefresh() {
        }

        default void onPraiseSuccess() {
        }

        /**
         * Receives the follow state as an int straight from the presenter.
         */
        default void onFollowSuccess(int isFollow) {
        }


        default void showError(String msg) {
            showToast(msg);
        }
    }
}
