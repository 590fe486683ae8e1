/*
 * Receives a season list reply and passes it unchanged to the view of the presenter it was built
 * with. The view is fetched from that presenter each time a reply arrives.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverSeasonBean;

import java.util.List;

class CoverSeasonListObserver extends ProgressObserver<List<CoverSeasonBean>> {
    final CoverMineSeasonPresenter presenter;

    CoverSeasonListObserver(CoverMineSeasonPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * Shows the season list as received. Errors get the base handling.
     */
    @Override
    public void onSuccess(List<CoverSeasonBean> coverSeasonBeans) {
        presenter.getView().showSeasonList(coverSeasonBeans);
    }
}
