/*
 * Reports the result of an unfollow-channel request. Success shows a toast and sets follow state
 * 0. An error only shows its message and does not call ProgressObserver.onError.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class CancelChannelObserver extends ProgressObserver<Object> {

    final AttentionPresenter presenter;

    CancelChannelObserver(AttentionPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.getView().showToast("取消成功");
        presenter.getView().updateChannelFollow(0);
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showToast(e.getMessage());
    }

}
