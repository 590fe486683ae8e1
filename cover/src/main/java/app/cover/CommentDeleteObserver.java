/*
 * Maps the result of one comment request to a like state for the comment given at construction,
 * and reports it through the presenter's view.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

/**
 * Receives the result of CommentPresenter.likeComment.
 */
class CommentDeleteObserver extends ProgressObserver<Object> {

    final CommentPresenter presenter;
    final String commentId;

    CommentDeleteObserver(CommentPresenter presenter, MvpView mvpView, String commentId) {
        super(mvpView);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onSuccess(Object data) {
        // Success sets the like state of commentId to 0. Error code 203 sets it to 1.
        presenter.getView().markCommentLiked(commentId, 0);
    }

    @Override
    public void onError(Throwable e) {
        // Only an ApiException carries a code. Code 203 is absorbed here, and every other failure,
        // API or not, goes to the base handling.
        if (e instanceof ApiException) {
            if (((ApiException) e).getCode() == 203) {
                presenter.getView().markCommentLiked(commentId, 1);
            } else {
                super.onError(e);
            }
        } else {
            super.onError(e);
        }
    }
}
