/*
 * Carries one page of the followed-content feed from the request back to AttentionPresenter, which
 * picks how the view shows it, and rolls the view back a page when a later page fails.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.AttentionBean;

class AttentionPageObserver extends ProgressObserver<AttentionBean> {

    final AttentionPresenter presenter;
    final int pageIndex;

    AttentionPageObserver(AttentionPresenter presenter, MvpView view, int pageIndex) {
        super(view);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // Page 1 has no earlier page to fall back to. For a later page the view gets the last page
        // that loaded, so a failed page 3 reports 2.
        if (pageIndex != 1) {
            presenter.getView().onLoadMoreFailed(pageIndex - 1);
        }
    }

    @Override
    public void onSuccess(AttentionBean data) {
        presenter.showAttentionPage(pageIndex, data);
    }

}
