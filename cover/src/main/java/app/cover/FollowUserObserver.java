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
     * Success shows a toast and reloads the label for this user.
     */
    @Override
    public void onSuccess(Object data) {
        presenter.getView().showToast("已关注");
        presenter.getView().loadLabel(userId);
    }

    @Override
    public void onError(Throwable e) {
        // A duplicate follow still reloads the label. It shows no toast and skips the base error
        // handling.
        if (e instanceof ApiException) {
            // 203 表示重复操作
            if (((ApiException) e).getCode() == 203) {
                presenter.getView().loadLabel(userId);
                return;
            }
        }
        super.onError(e);
    }

}
