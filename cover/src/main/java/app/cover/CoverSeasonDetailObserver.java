/*
 * Passes the season detail data loaded for CoverInteractPresenter straight to the view's
 * showVoteResult. Errors get only the base ProgressObserver handling.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;

class CoverSeasonDetailObserver extends ProgressObserver<CoverSeasonDetailBean> {

    final CoverInteractPresenter presenter;

    CoverSeasonDetailObserver(CoverInteractPresenter presenter, MvpView mvpView) {
        super(mvpView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CoverSeasonDetailBean data) {
        presenter.getView().showVoteResult(data);
    }
}
