/*
 * Splits a recommendation response. Page 1 also shows the banner ads, and every page passes its MV
 * list to the presenter's showMvList. A failed page after the first reports the previous page
 * number to the view.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.RecommendDataBean;

class RecommendDataObserver extends ProgressObserver<RecommendDataBean> {
    final CoverMvPresenter presenter;
    final int page;

    RecommendDataObserver(CoverMvPresenter presenter, MvpView view, int page) {
        super(view);
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (page != 1) {
            // Example: a failed page 4 calls onLoadMoreFailed(3).
            presenter.getView().onLoadMoreFailed(page - 1);
        }
    }

    @Override
    public void onSuccess(RecommendDataBean t) {
        if (page == 1) {
            presenter.getView().showBannerAds(t.getAds_list());
        }
        presenter.showMvList(page, t.getMv_list());
    }
}
