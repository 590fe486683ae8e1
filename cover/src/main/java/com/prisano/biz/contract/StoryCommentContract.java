/*
 * Lets a presenter fill a story's paged comments and report a sent comment, a like, an empty state
 * and loading.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.comment.CommentItemBean;

import java.util.List;

/** View of a story's comments (StoryCommentActivity). */
public interface StoryCommentContract {
    interface StoryCommentView extends MvpView {
        void showComments(List<CommentItemBean> list);

        void appendComments(List<CommentItemBean> list);

        void showLoadMoreEnd();

        void showEmptyView();

        /**
         * Delivers the new comment together with a comment count, so the view can update both in
         * one step.
         */
        void onCommentSent(CommentItemBean result, int commentCount);

        void onLikeSuccess();

        void showLoading();
    }
}
