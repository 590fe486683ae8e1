/*
 * Passes the special cover data returned for CoverSpecialPresenter to its view's showSpecialList;
 * errors fall to ProgressObserver, as onError is not overridden.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.cover.CoverSpecialBean;

class CoverSpecialObserver extends ProgressObserver<CoverSpecialBean> {
    final CoverSpecialPresenter presenter;

    CoverSpecialObserver(CoverSpecialPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CoverSpecialBean coverSpecialBean) {
        presenter.getView().showSpecialList(coverSpecialBean);
    }
}
