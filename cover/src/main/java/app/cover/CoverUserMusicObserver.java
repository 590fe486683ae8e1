/*
 * Forwards one page of a user's music to showMusicList. A failure on a later page also reports the
 * page before it to the view.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMusicBean;

import java.util.List;

class CoverUserMusicObserver extends ProgressObserver<List<CoverMusicBean>> {
    final CoverMusicPresenter presenter;
    final int page;

    CoverUserMusicObserver(CoverMusicPresenter presenter, MvpView view, int page) {
        super(view);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (page != 1) {
            // Example: a failed page 6 calls onLoadMoreFailed(5).
            presenter.getView().onLoadMoreFailed(page - 1);
        }
    }

    @Override
    public void onSuccess(List<CoverMusicBean> t) {
        presenter.showMusicList(page, t);
    }
}
