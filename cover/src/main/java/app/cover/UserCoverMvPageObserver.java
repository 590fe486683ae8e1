package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

//个人主页专享Mv分页请求监听
class UserCoverMvPageObserver extends ProgressObserver<List<CoverMvBean>> {
    final int pageIndex;
    final CoverPresenter presenter;
    UserCoverMvPageObserver(CoverPresenter presenter, MvpView mvView, int pageIndex) {
        super(mvView);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    /**
     * Hands the page and its list to dispatchCoverMvs, which chooses what to do from the page
     * number and the list size.
     */
    @Override
    public void onSuccess(List<CoverMvBean> value) {
        presenter.dispatchCoverMvs(pageIndex, value);
    }

    /**
     * Only later pages report back. A failed page 3 passes 2 to showLoadMoreFailed, while a
     * failed page 1 gets only the superclass handling.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (pageIndex != 1){
            presenter.getView().showLoadMoreFailed(pageIndex - 1);
        }
    }
}
