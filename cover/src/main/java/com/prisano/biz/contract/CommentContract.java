/*
 * Lets a presenter fill a paged comment list and report a newly published comment, a praise, load
 * progress and errors.
 */
package com.prisano.biz.contract;

import app.base.MvpView;

import com.prisano.biz.bean.comment.CommentItemBean;

import java.util.List;

/** View of the older comment lists (MsgCommentActivity, CommentDetailsDialogFragment, MsgCommentFragment). */
public interface CommentContract {
    interface CommentListView extends MvpView {
        void showComments(List<CommentItemBean> list);

        void appendComments(List<CommentItemBean> list);

        default void showNoMore() {
        }

        void onCommentPublished(CommentItemBean bean);

        /**
         * Everything defaulted here is optional; implementers must supply only showComments,
         * appendComments and onCommentPublished.
         */
        default void onPraiseSuccess() {
        }

        default void onLoadEnd() {
        }

        default void onLoadStart() {
        }

        default void onLoadFailed() {
        }


        /**
         * Errors fall back to MvpView's toast.
         */
        default void showError(String msg) {
            showToast(msg);
        }
    }
}
