/*
 * Handles the delFollowMvChannel response from MvJoinPresenter.quitChannel and shows a toast
 * before reporting the new state.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

/**
 * Result of leaving an MV channel. Success reports 0, where joining reports 1.
 */
class CancelJoinChannelObserver extends ProgressObserver<Object> {
    final MvJoinPresenter presenter;
    CancelJoinChannelObserver(MvJoinPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object value) {
        presenter.getView().showToast("取消成功");
        presenter.getView().onChannelFollowChanged(0);
    }

    /**
     * Unlike the join observers, every error only shows its message, because super.onError is
     * never called.
     */
    @Override
    public void onError(Throwable e) {
        presenter.getView().showToast(e.getMessage());
    }
}
