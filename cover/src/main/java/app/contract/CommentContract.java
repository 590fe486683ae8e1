package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.comment.CommentItemBean;

import java.util.List;

public interface CommentContract {
    /**
     * Extends MvpView and adds two getters, getCommentId returning String and getCommentCount
     * returning int.
     */
    interface CommentPresenter extends MvpView {
        void setCommentLike(String id, int like);

        String getCommentId();

        void showComments(List<CommentItemBean> comments);

        void appendComments(List<CommentItemBean> results);

        void hideCommentLoading();

        void showCommentLoading();

        /**
         * Takes an int, a String id and a List<CommentItemBean>, in that order.
         */
        void showCommentsAt(int message, String id, List<CommentItemBean> formatMessages);

        void refreshComments();

        /**
         * likeComment and replyComment share the (String id, CommentItemBean comment) signature,
         * so a call to the wrong one still compiles.
         */
        void likeComment(String id, CommentItemBean comment);

        void replyComment(String id, CommentItemBean comment);

        int getCommentCount();
    }

    interface CommentView {
        /**
         * Most methods start with a String commentId followed by two same-typed values, so order
         * matters in each.
         */
        void showCommentPage(String commentId, int commentContent, int type);

        void showCommentDetail(String commentId, String request, String result);

        void showCommentList(String commentId, int request, int result);

        void showCommentTip(String reply);

        void showCommentReply(String commentId, String id);

        void showCommentCount(String commentId, int request, int result);
    }
}
