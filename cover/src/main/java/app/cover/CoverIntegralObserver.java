/*
 * Receives one page of cover points entries and passes it, with its page index, to
 * CoverIntegralPresenter.showIntegralList.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverIntegralBean;

import java.util.List;

class CoverIntegralObserver extends ProgressObserver<List<CoverIntegralBean>> {

    final CoverIntegralPresenter presenter;
    final int pageIndex;

    CoverIntegralObserver(CoverIntegralPresenter presenter, MvpView view, int pageIndex) {
        super(view);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // After the base error handling, a failed later page tells the view to fall back one page,
        // so page 4 failing reports 3. Page 1 reports nothing extra.
        if (pageIndex != 1) {
            presenter.getView().onLoadMoreFailed(pageIndex - 1);
        }
    }

    @Override
    public void onSuccess(List<CoverIntegralBean> data) {
        presenter.showIntegralList(pageIndex, data);
    }

}
