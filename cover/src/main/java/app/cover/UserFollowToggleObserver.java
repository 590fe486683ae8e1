package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class UserFollowToggleObserver extends ProgressObserver<Object> {

    final FollowUserPresenter presenter;
    final int isFollow;
    final String userId;

    UserFollowToggleObserver(FollowUserPresenter presenter, MvpView view, int isFollow, String userId) {
        super(view);
        this.presenter = presenter;
        this.isFollow = isFollow;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object data) {
        int newFollowState;
        // newFollowState is the inverse of isFollow: a follow (0) reports 1, and an unfollow reports 0.
        if (isFollow == 0) {  // 0是关注事件，1是取消关注事件
            presenter.getView().showToast("已关注");
            newFollowState = 1;
        } else {
            presenter.getView().showToast("已取消");
            newFollowState = 0;
        }
        // The view gets the new state only on success.
        presenter.getView().onFollowChanged(userId, newFollowState);
    }

}
