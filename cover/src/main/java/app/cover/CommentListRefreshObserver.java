/*
 * Routes a loaded page of comments to the presenter's view. Page 1 replaces the list or shows the
 * no-comments state, and later pages append or call showNoMore when empty; the branching matches
 * CommentListObserver.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.comment.CommentItemBean;

import java.util.List;

class CommentListRefreshObserver extends ProgressObserver<List<CommentItemBean>> {
    final CommentPresenter presenter;
    final int page;

    CommentListRefreshObserver(CommentPresenter presenter, MvpView view, int page) {
        super(view);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(List<CommentItemBean> t) {
        // t must be non-null. An empty page 2 or later ends paging rather than showing the empty
        // state.
        int size = t.size();
        if (page == 1) {
            if (size != 0) {
                presenter.getView().showComments(t);
            } else {
                presenter.getView().showNoComments();
            }
        } else {
            if (size != 0) {
                presenter.getView().appendComments(t);
            } else {
                presenter.getView().showNoMore();
            }
        }
    }
}
