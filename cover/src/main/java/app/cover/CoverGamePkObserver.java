/*
 * Handles one page of pk data for CoverMusicMvPresenter. On success it shows the user's own
 * recording or the no-recording state, then passes the pk list to showMvList with the page index.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverGamePkBean;

class CoverGamePkObserver extends ProgressObserver<CoverGamePkBean> {

    final CoverMusicMvPresenter presenter;
    final int pageIndex;

    CoverGamePkObserver(CoverMusicMvPresenter presenter, MvpView mvpView, int pageIndex) {
        super(mvpView);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A failed first page gets only the base error handling. A failed later page also calls
        // onLoadMoreFailed with the previous index, so a failure on page 3 reports 2.
        if (pageIndex != 1) {
            presenter.getView().onLoadMoreFailed(pageIndex - 1);
        }
    }

    @Override
    public void onSuccess(CoverGamePkBean data) {
        // The user's own recording is shown when present, otherwise showNoMyRecording is called. The pk
        // list is handled either way.
        if (data.getMyRecording() != null) {
            presenter.getView().showMyRecording(data.getMyRecording());
        } else {
            presenter.getView().showNoMyRecording();
        }
        presenter.showMvList(pageIndex, data.getPkList());
    }
}
