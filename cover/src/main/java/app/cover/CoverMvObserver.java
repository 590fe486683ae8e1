/*
 * Passes one page of cover MV search results to CoverSearchPresenter.showCoverMvs together with
 * its page index.
 */
package app.cover;

import app.base.MvpView;
import app.contract.CoverMvSearchContract;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

class CoverMvObserver extends ProgressObserver<List<CoverMvBean>> {

    final CoverSearchPresenter presenter;
    final int pageIndex;

    CoverMvObserver(CoverSearchPresenter presenter, MvpView mvpView, int pageIndex) {
        super(mvpView);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // After the base error handling, a failed later page gives the search view the previous
        // page index, for example 2 for page 3. A failure on page 1 stops at the base handling.
        if (pageIndex != 1) {
            ((CoverMvSearchContract.CoverMvSearchView) presenter.getView()).showLoadMoreFailed(pageIndex - 1);
        }
    }

    @Override
    public void onSuccess(List<CoverMvBean> data) {
        presenter.showCoverMvs(pageIndex, data);
    }
}
