/*
 * Renders one page of PK season data. On the first page it shows the season header from
 * getSeasonData, then the PK list or its empty state. On later pages it appends PK items or
 * reports there are no more, and leaves the season header as it was.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.bean.cover.CoverSeasonPageBean;

import java.util.List;

class CoverSeasonObserver extends ProgressObserver<CoverSeasonPageBean> {
    final CoverSeasonPresenter presenter;
    final int page;

    CoverSeasonObserver(CoverSeasonPresenter presenter, MvpView view, int page) {
        super(view);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(CoverSeasonPageBean t) {
        // getPkList must be non-null, since size() is read before any check.
        List<CoverPkBean> pkItems = t.getPkList();
        int size = pkItems.size();
        if (page == 1) {
            presenter.getView().showPkSeason(t.getSeasonData());
            if (size != 0) {
                presenter.getView().showPkList(pkItems);
            } else {
                presenter.getView().showPkEmpty();
            }
        } else {
            if (size != 0) {
                presenter.getView().appendPkList(pkItems);
            } else {
                presenter.getView().showNoMorePks();
            }
        }
    }
}
