/*
 * Passes each page of music ranking rows, with the page index it was requested for, to
 * MusicRankingPresenter.showRankingList. Errors are left to the base ProgressObserver handling,
 * with no load-more rollback.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MusicRankingBean;

import java.util.List;

class MusicRankingObserver extends ProgressObserver<List<MusicRankingBean>> {

    final MusicRankingPresenter presenter;
    final int pageIndex;

    MusicRankingObserver(MusicRankingPresenter presenter, MvpView view, int pageIndex) {
        super(view);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(List<MusicRankingBean> data) {
        presenter.showRankingList(pageIndex, data);
    }

}
