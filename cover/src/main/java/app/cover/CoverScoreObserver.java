/*
 * Handles one page of a single ranking. The caller's own entry, when present, goes to showMyScore,
 * and the ranking rows go to CoverScorePresenter.showScoreList with this page index.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverScoreBean;

class CoverScoreObserver extends ProgressObserver<CoverScoreBean> {

    final CoverScorePresenter presenter;
    final int pageIndex;

    CoverScoreObserver(CoverScorePresenter presenter, MvpView view, int pageIndex) {
        super(view);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        if (pageIndex != 1) {
            // Only later pages roll back, to the last page that loaded, so page 3 failing reports
            // 2.
            presenter.getView().showLoadMoreFailed(pageIndex - 1);
        }
    }

    @Override
    public void onSuccess(CoverScoreBean data) {
        if (data.getMyData() != null) {
            presenter.getView().showMyScore(data.getMyData());
        }
        presenter.showScoreList(pageIndex, data.getRankingData());
    }

}
