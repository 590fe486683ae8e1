package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class ToggleFollowObserver extends ProgressObserver<Object> {

    final AttentionPresenter presenter;
    /**
     * Holds the state expected after success: 1 after a follow, 0 after an unfollow. It picks both
     * the toast and the follow state passed to the view.
     */
    final int followState;

    ToggleFollowObserver(AttentionPresenter presenter, MvpView view, int followState) {
        super(view);
        this.presenter = presenter;
        this.followState = followState;
    }

    @Override
    public void onSuccess(Object data) {
        if (followState == 0) {
            presenter.getView().showToast("已取消关注");
        } else {
            presenter.getView().showToast("已成功关注");
        }
        presenter.getView().updateUserFollow(followState);
    }

    @Override
    public void onError(Throwable e) {
        // A duplicate request always reports state 1 (followed) and returns before the base error
        // handling runs.
        if (e instanceof ApiException) {
            // 203 表示重复操作
            if (((ApiException) e).getCode() == 203) {
                presenter.getView().updateUserFollow(1);
                presenter.getView().showToast("已经关注过");
                return;
            }
        }
        super.onError(e);
    }

}
