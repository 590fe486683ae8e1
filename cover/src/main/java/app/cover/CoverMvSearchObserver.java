/*
 * Delivers one page of MV search results to showMvSearchList. When a page after the first fails,
 * it reports the previous page number to the view.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

class CoverMvSearchObserver extends ProgressObserver<List<CoverMvBean>> {
    final CoverMvSearchPresenter presenter;
    final int page;

    CoverMvSearchObserver(CoverMvSearchPresenter presenter, MvpView view, int page) {
        super(view);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (page != 1) {
            // Example: a failed page 2 calls onLoadMoreFailed(1). A failed first page gets only
            // the base error handling.
            presenter.getView().onLoadMoreFailed(page - 1);
        }
    }

    @Override
    public void onSuccess(List<CoverMvBean> t) {
        presenter.showMvSearchList(page, t);
    }
}
