package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

/**
 * Result of leaving an MV topic. Success reports 0, and errors show only their message without
 * calling super.onError.
 */
class CancelTopicObserver extends ProgressObserver<Object> {
    final MvJoinPresenter presenter;
    CancelTopicObserver(MvJoinPresenter presenter, MvpView mvView) {
        super(mvView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object value) {
        presenter.getView().showToast("取消成功");
        presenter.getView().onTopicFollowChanged(0);
    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showToast(e.getMessage());
    }
}
