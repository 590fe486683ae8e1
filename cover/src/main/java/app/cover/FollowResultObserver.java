/*
 * Completes a follow or unfollow on the profile screen. type is the new state, 0 for unfollowed
 * and 1 for followed; it picks the toast, and onFollowChanged then reports that state to the view.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class FollowResultObserver extends ProgressObserver<Object> {
    final UserProfilePresenter presenter;
    final int type;

    FollowResultObserver(UserProfilePresenter presenter, MvpView view, int type) {
        super(view);
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(Object t) {
        // Any type other than 0 is treated as followed.
        if (type == 0) {
            presenter.getView().showToast("已取消关注");
        } else {
            presenter.getView().showToast("已成功关注");
        }
        presenter.getView().onFollowChanged(type);
    }
}
