package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.comment.CommentItemBean;

import java.util.List;

/** View of the older comment lists (MsgCommentActivity, CommentDetailsDialogFragment, MsgCommentFragment); each user overrides one name of a callback. */
public interface CommentContract {
    interface CommentListView extends MvpView {
        default void showCommentList(List<CommentItemBean> list) {
            showComments(list);
        }

        default void showComments(List<CommentItemBean> list) {
            onCommentsLoaded(list);
        }

        default void onCommentsLoaded(List<CommentItemBean> list) {
        }

        default void showMoreComments(List<CommentItemBean> list) {
            appendComments(list);
        }

        default void appendComments(List<CommentItemBean> list) {
            onMoreCommentsLoaded(list);
        }

        default void onMoreCommentsLoaded(List<CommentItemBean> list) {
        }

        default void showNoMore() {
            onNoMoreComments();
        }

        default void onNoMoreComments() {
        }

        default void onCommentResult(CommentItemBean bean) {
            addNewComment(bean);
        }

        default void addNewComment(CommentItemBean bean) {
            onCommentPublished(bean);
        }

        default void onCommentPublished(CommentItemBean bean) {
        }

        default void onPraiseSuccess() {
        }

        default void onLoadDone() {
            onLoadEnd();
        }

        default void onLoadEnd() {
        }

        default void onLoadStart() {
        }

        default void onLoadFailed() {
        }


        default void showError(String msg) {
            showToast(msg);
        }
    }
}
