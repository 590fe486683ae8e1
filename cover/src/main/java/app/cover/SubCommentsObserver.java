/*
 * Receives a page of replies from CommentPresenter.loadReplies and shows them under the main
 * comment given by mainCommentId, with the page index.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.comment.CommentItemBean;

import java.util.List;

class SubCommentsObserver extends ProgressObserver<List<CommentItemBean>> {

    final CommentPresenter presenter;
    final int pageIndex;
    final String mainCommentId;

    SubCommentsObserver(CommentPresenter presenter, MvpView mvpView, int pageIndex, String mainCommentId) {
        super(mvpView);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
        this.mainCommentId = mainCommentId;
    }

    @Override
    public void onSuccess(List<CommentItemBean> data) {
        // An empty page makes no view call at all, for any page index. Only pages with at least
        // one reply reach showReplies.
        if (data.size() != 0) {
            presenter.getView().showReplies(pageIndex, mainCommentId, data);
        }
    }
}
