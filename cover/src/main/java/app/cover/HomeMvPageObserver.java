/*
 * Delivers one page of MVs to HomeMvPresenter.showCoverMvs, keeping the requested page index.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

class HomeMvPageObserver extends ProgressObserver<List<CoverMvBean>> {
    final HomeMvPresenter presenter;
    final int pageIndex;

    HomeMvPageObserver(HomeMvPresenter presenter, MvpView view, int pageIndex) {
        super(view);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Page 1 failures get only the base handling; a later page reports the page before it, so
        // a failed page 3 calls onLoadMoreFailed(2).
        if (pageIndex != 1) {
            presenter.getView().onLoadMoreFailed(pageIndex - 1);
        }
    }

    @Override
    public void onSuccess(List<CoverMvBean> datas) {
        presenter.showCoverMvs(pageIndex, datas);
    }
}
