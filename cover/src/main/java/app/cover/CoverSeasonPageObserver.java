/*
 * Turns one page of a season reply into the season header and a flat PK list for
 * CoverMineSeasonPresenter. The header goes to showSeasonInfo only when present; the list goes to
 * showPkList together with the page index this observer was created with.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverPkGroupBean;
import com.prisano.biz.bean.cover.CoverPkTitleBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;
import com.prisano.biz.bean.cover.CoverSeasonPageBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CoverSeasonPageObserver extends ProgressObserver<CoverSeasonPageBean> {
    final CoverMineSeasonPresenter presenter;
    final int pageIndex;

    CoverSeasonPageObserver(CoverMineSeasonPresenter presenter, MvpView view, int pageIndex) {
        super(view);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(CoverSeasonPageBean coverSeasonPageBean) {
        CoverSeasonDetailBean seasonData = coverSeasonPageBean.getSeasonData();
        if (seasonData != null) {
            presenter.getView().showSeasonInfo(seasonData);
        }

        // Each PK group is listed under a title item with its date.
        List<Object> items = new ArrayList<>();
        // getPkData must not be null. Groups A with pk1, pk2 and B with pk3 give [title A, pk1,
        // pk2, title B, pk3].
        Iterator<CoverPkGroupBean> it = coverSeasonPageBean.getPkData().iterator();
        while (it.hasNext()) {
            CoverPkGroupBean groupBean = it.next();
            items.add(new CoverPkTitleBean(groupBean.getDate()));
            items.addAll(groupBean.getPkList());
        }

        presenter.showPkList(pageIndex, items);
    }
}
