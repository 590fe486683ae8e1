/*
 * Passes one page of special music to showMusicList. A failure after the first page also reports
 * the previous page number to the view.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMusicBean;

import java.util.List;

class CoverSpecialMusicObserver extends ProgressObserver<List<CoverMusicBean>> {
    final CoverMusicPresenter presenter;
    final int page;

    CoverSpecialMusicObserver(CoverMusicPresenter presenter, MvpView view, int page) {
        super(view);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (page != 1) {
            // Example: a failed page 2 reports 1. A failed first page gets only the base handling.
            presenter.getView().onLoadMoreFailed(page - 1);
        }
    }

    @Override
    public void onSuccess(List<CoverMusicBean> t) {
        presenter.showMusicList(page, t);
    }
}
