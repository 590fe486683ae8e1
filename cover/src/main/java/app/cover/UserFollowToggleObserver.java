package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class UserFollowToggleObserver extends ProgressObserver<Object> {

    final FollowUserPresenter presenter;
    final int type;
    final String stringId;

    UserFollowToggleObserver(FollowUserPresenter presenter, MvpView view, int type, String stringId) {
        super(view);
        this.presenter = presenter;
        this.type = type;
        this.stringId = stringId;
    }

    @Override
    public void onSuccess(Object data) {
        int reportType;
        // reportType is the inverse of type: a follow (0) reports 1, and an unfollow reports 0.
        if (type == 0) {  // 0是关注事件，1是取消关注事件
            presenter.getView().showToast("已关注");
            reportType = 1;
        } else {
            presenter.getView().showToast("已取消");
            reportType = 0;
        }
        // The view gets the new state only on success.
        presenter.getView().onFollowChanged(stringId, reportType);
    }

}
