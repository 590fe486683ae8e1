/*
 * Shows the combined score list built by CoverScorePresenter.refreshScore in a single call to
 * showScores, title rows included and with no paging. An empty list is passed on as it is.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverScoreBean;

import java.util.List;

class ScoreListObserver extends ProgressObserver<List<CoverScoreBean.CoverScoreDataBean>> {

    final CoverScorePresenter presenter;

    ScoreListObserver(CoverScorePresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<CoverScoreBean.CoverScoreDataBean> data) {
        presenter.getView().showScores(data);
    }

}
