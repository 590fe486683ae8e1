/*
 * Passes the cover index loaded for CoverIndexPresenter to its view through showCoverIndex; errors
 * keep ProgressObserver's handling, which is not overridden here.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverIndexBean;

class CoverIndexObserver extends ProgressObserver<CoverIndexBean> {
    final CoverIndexPresenter presenter;

    CoverIndexObserver(CoverIndexPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CoverIndexBean coverIndexBean) {
        presenter.getView().showCoverIndex(coverIndexBean);
    }
}
