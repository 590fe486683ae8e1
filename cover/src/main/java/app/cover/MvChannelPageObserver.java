/*
 * Carries one page of channel list rows back to CoverMvChannelPresenter.showMvChannelList with the
 * page index it was requested for.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.MvChannelListBean;

import java.util.List;

class MvChannelPageObserver extends ProgressObserver<List<MvChannelListBean>> {

    final CoverMvChannelPresenter presenter;
    final int pageIndex;

    MvChannelPageObserver(CoverMvChannelPresenter presenter, MvpView view, int pageIndex) {
        super(view);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // A page 1 failure relies on the base handling alone. A later page tells the view to
        // return to the previous page, so a failed page 5 reports 4.
        if (pageIndex != 1) {
            presenter.getView().onLoadMoreFailed(pageIndex - 1);
        }
    }

    @Override
    public void onSuccess(List<MvChannelListBean> data) {
        presenter.showMvChannelList(pageIndex, data);
    }

}
