package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.comment.CommentItemBean;

import java.util.List;

public interface CommentContract {
    /**
     * Implemented by CommentDialogFragment. Besides the callbacks it has two getters: the draft
     * text (getTempContent) and the number of top-level comments (getCommentCount).
     */
    interface CommentView extends MvpView {
        /**
         * wasLiked is the like state before the request; 0 also raises the like count.
         */
        void markCommentLiked(String commentId, int wasLiked);

        String getTempContent();

        void showComments(List<CommentItemBean> comments);

        void appendComments(List<CommentItemBean> results);

        void showNoMore();

        void showNoComments();

        /**
         * One page of replies to the main comment mainCommentId.
         */
        void showReplies(int subPageIndex, String mainCommentId, List<CommentItemBean> replies);

        void clearTempContent();

        /**
         * A reply sent to the reply replyCommentId.
         */
        void showPublishedReply(String replyCommentId, CommentItemBean reply);

        /**
         * A published comment: a main comment when mainCommentId is empty, otherwise a reply to
         * that main comment.
         */
        void showPublishedComment(String mainCommentId, CommentItemBean comment);

        int getCommentCount();
    }

    interface CommentPresenter {
        void loadComments(String coverId, int pageSize, int pageIndex);

        /**
         * An empty mainCommentId publishes a main comment, otherwise a reply to that comment.
         */
        void publishComment(String recordingId, String mainCommentId, String content);

        void loadReplies(String mainCommentId, int pageSize, int pageIndex);

        void likeComment(String commentId);

        void sendReply(String replyCommentId, String content);

        void loadCommentsById(String commentId, int pageSize, int pageIndex);
    }
}
