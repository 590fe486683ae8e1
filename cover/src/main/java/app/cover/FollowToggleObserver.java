/*
 * Completes a follow toggle for CoverMvPresenter. On success it shows the unfollow or follow toast
 * for type and reports type through onFollowChanged. On error it treats server code 203 as a
 * follow that already exists, and every other failure goes to the base observer.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class FollowToggleObserver extends ProgressObserver<Object> {
    final CoverMvPresenter presenter;
    final int type;

    FollowToggleObserver(CoverMvPresenter presenter, MvpView view, int type) {
        super(view);
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(Object t) {
        if (type == 0) {
            presenter.getView().showToast("已取消关注");
        } else {
            presenter.getView().showToast("已成功关注");
        }
        presenter.getView().onFollowChanged(type);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            // 203: the user is already followed
            if (((ApiException) e).getCode() == 203) {
                // The view is moved to the followed state even though the request failed.
                // super.onError is skipped, so the base error handling does not also run.
                presenter.getView().onFollowChanged(1);
                presenter.getView().showToast("已经关注过");
            } else {
                super.onError(e);
            }
        } else {
            super.onError(e);
        }
    }
}
