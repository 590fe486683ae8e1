/*
 * Passes one page of searched music to the presenter's showMusicList. A failure on any page but
 * the first also reports the last loaded page to the view.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMusicBean;

import java.util.List;

class CoverSearchMusicObserver extends ProgressObserver<List<CoverMusicBean>> {
    final CoverMusicPresenter presenter;
    final int page;

    CoverSearchMusicObserver(CoverMusicPresenter presenter, MvpView view, int page) {
        super(view);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (page != 1) {
            // page - 1 is the page before the failed one, for example 4 for a failed page 5.
            presenter.getView().onLoadMoreFailed(page - 1);
        }
    }

    @Override
    public void onSuccess(List<CoverMusicBean> t) {
        presenter.showMusicList(page, t);
    }
}
