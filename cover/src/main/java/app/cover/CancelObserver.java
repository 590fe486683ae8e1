/*
 * Handles the result of an unfollow request for MvTopicPresenter. On success the view gets a toast
 * and follow state 0. On error it gets a toast with the exception message, and the base error
 * handling is not called.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class CancelObserver extends ProgressObserver<Object> {

    final MvTopicPresenter presenter;

    CancelObserver(MvTopicPresenter presenter, MvpView mvpView) {
        super(mvpView);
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
