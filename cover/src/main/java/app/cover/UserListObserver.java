/*
 * Delivers one page of users to UserListPresenter.showUserList with its page index.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.UserListBean;

import java.util.List;

class UserListObserver extends ProgressObserver<List<UserListBean>> {
    final UserListPresenter presenter;
    final int pageIndex;

    UserListObserver(UserListPresenter presenter, MvpView view, int pageIndex) {
        super(view);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Only later pages report back: a failed page 4 calls onLoadMoreFailed(3), while page 1
        // failures get just the base handling.
        if (pageIndex != 1) {
            presenter.getView().onLoadMoreFailed(pageIndex - 1);
        }
    }

    @Override
    public void onSuccess(List<UserListBean> data) {
        presenter.showUserList(pageIndex, data);
    }
}
