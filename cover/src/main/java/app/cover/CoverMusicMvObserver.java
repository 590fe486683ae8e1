package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

// Observer of CoverPresenter: one cover song's recordings by page; a failed later page steps the view's page back.
class CoverMusicMvObserver extends ProgressObserver<List<CoverMvBean>> {
    final CoverPresenter presenter;
    final int pageIndex;

    CoverMusicMvObserver(CoverPresenter presenter, MvpView mvView, int pageIndex) {
        super(mvView);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(List<CoverMvBean> value) {
        presenter.dispatchCoverMvs(pageIndex, value);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (pageIndex != 1) {
            presenter.getView().showLoadMoreFailed(pageIndex - 1);
        }
    }
}
