/*
 * Shows a season's cover index, loaded for CoverIndexPresenter, through the view's showCoverIndex;
 * only onSuccess is overridden, so errors take ProgressObserver's handling.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverIndexBean;

class CoverSeasonIndexObserver extends ProgressObserver<CoverIndexBean> {
    final CoverIndexPresenter presenter;

    CoverSeasonIndexObserver(CoverIndexPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CoverIndexBean season) {
        presenter.getView().showCoverIndex(season);
    }
}
