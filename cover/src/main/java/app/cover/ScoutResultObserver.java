/*
 * Passes the scout result for CoverIndexPresenter to its view through showScoutResult.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;

class ScoutResultObserver extends ProgressObserver<CoverSeasonDetailBean> {
    final CoverIndexPresenter presenter;

    ScoutResultObserver(CoverIndexPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CoverSeasonDetailBean coverSeasonDetailBean) {
        presenter.getView().showScoutResult(coverSeasonDetailBean);
    }

    /**
     * Because super is not called, ProgressObserver's error handling is skipped and the view hears
     * nothing of a failure.
     */
    @Override
    public void onError(Throwable e) {
        // Errors are ignored here.
    }
}
