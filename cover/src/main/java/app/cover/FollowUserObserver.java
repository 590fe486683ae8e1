package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class FollowUserObserver extends ProgressObserver<Object> {

    final CoverRecordingPresenter presenter;
    final String userId;

    FollowUserObserver(CoverRecordingPresenter presenter, MvpView view, String userId) {
        super(view);
        this.presenter = presenter;
        this.userId = userId;
    }

    /**
     * Success shows a toast and marks this user as followed.
     */
    @Override
    public void onSuccess(Object data) {
        presenter.getView().showToast("已关注");
        presenter.getView().showUserFollowed(userId);
    }

    @Override
    public void onError(Throwable e) {
        // A duplicate follow still marks the user as followed. It shows no toast and skips the
        // base error handling.
        if (e instanceof ApiException) {
            // 203 表示重复操作
            if (((ApiException) e).getCode() == 203) {
                presenter.getView().showUserFollowed(userId);
                return;
            }
        }
        super.onError(e);
    }

}
