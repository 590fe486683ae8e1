/*
 * Turns one page of comment results into a view update, choosing by the page number it was created
 * with and by whether the list is empty. Page 1 either shows the list or the no-comments state,
 * and any later page appends or signals the end.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.comment.CommentItemBean;

import java.util.List;

class CommentListObserver extends ProgressObserver<List<CommentItemBean>> {
    final CommentPresenter presenter;
    /**
     * 1-based page that this request asked for.
     */
    final int page;

    CommentListObserver(CommentPresenter presenter, MvpView view, int page) {
        super(view);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(List<CommentItemBean> t) {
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
