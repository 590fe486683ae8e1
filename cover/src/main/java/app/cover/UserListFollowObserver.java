/*
 * Reports the result of a follow or unfollow from UserListPresenter; followState is the state the
 * view moves to on success.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class UserListFollowObserver extends ProgressObserver<Object> {
    final UserListPresenter presenter;
    final int followState;

    UserListFollowObserver(UserListPresenter presenter, MvpView view, int followState) {
        super(view);
        this.presenter = presenter;
        this.followState = followState;
    }

    @Override
    public void onSuccess(Object o) {
        // 0 means the follow was removed; any other value is treated as followed.
        if (followState == 0) {
            presenter.getView().showToast("已取消关注");
        } else {
            presenter.getView().showToast("已成功关注");
        }

        presenter.getView().onFollowChanged(followState);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // Code 203 counts as already followed: the view is set to state 1 and told so, without
            // the base error handling.
            if (apiException.getCode() == 203) {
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
