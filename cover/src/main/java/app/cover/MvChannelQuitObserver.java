/*
 * Reports the result of leaving a channel. Success shows a toast and sets follow state 0. An error
 * only shows its message and skips ProgressObserver.onError.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class MvChannelQuitObserver extends ProgressObserver<Object> {

    final CoverMvChannelPresenter presenter;

    MvChannelQuitObserver(CoverMvChannelPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.getView().showToast("取消成功");
        presenter.getView().onFollowChanged(0);
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showToast(e.getMessage());
    }

}
