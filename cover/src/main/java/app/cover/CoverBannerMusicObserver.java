/*
 * Delivers one page of banner music to the presenter's showMusicList. When a page after the first
 * fails, it tells the view which page last loaded.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMusicBean;

import java.util.List;

class CoverBannerMusicObserver extends ProgressObserver<List<CoverMusicBean>> {
    final CoverMusicPresenter presenter;
    final int page;

    CoverBannerMusicObserver(CoverMusicPresenter presenter, MvpView view, int page) {
        super(view);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (page != 1) {
            // Example: a failed page 3 reports 2. Page 1 errors get only the base handling.
            presenter.getView().onLoadMoreFailed(page - 1);
        }
    }

    @Override
    public void onSuccess(List<CoverMusicBean> t) {
        presenter.showMusicList(page, t);
    }
}
