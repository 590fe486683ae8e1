/*
 * Passes one page of MV topics to MvTopicPresenter.showMvTopics along with the page index.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MvTopicListBean;

import java.util.List;

class MvTopicObserver extends ProgressObserver<List<MvTopicListBean>> {
    final MvTopicPresenter presenter;
    final int pageIndex;

    MvTopicObserver(MvTopicPresenter presenter, MvpView mvpView, int pageIndex) {
        super(mvpView);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A failed later page also gives the view the previous index, for example 1 for page 2. A
        // failure on page 1 gets only the base handling.
        if (pageIndex != 1) {
            presenter.getView().onLoadMoreFailed(pageIndex - 1);
        }
    }

    @Override
    public void onSuccess(List<MvTopicListBean> data) {
        presenter.showMvTopics(pageIndex, data);
    }
}
