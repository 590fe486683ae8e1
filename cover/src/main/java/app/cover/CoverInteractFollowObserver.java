/*
 * Reports the outcome of a follow request started through CoverInteractPresenter. The response
 * body is ignored: only the constructor's userId reaches the view. Success shows the "已关注" toast
 * before showFollowed.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class CoverInteractFollowObserver extends ProgressObserver<Object> {

    final CoverInteractPresenter presenter;
    /**
     * The id both success and code 203 pass to showFollowed, since neither outcome reads it from
     * the reply.
     */
    final String userId;

    CoverInteractFollowObserver(CoverInteractPresenter presenter, MvpView mvpView, String userId) {
        super(mvpView);
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.getView().showToast("已关注");
        presenter.getView().showFollowed(userId);
    }

    @Override
    public void onError(Throwable e) {
        // Error code 203 still marks userId as followed but skips the "已关注" tip. Other errors use
        // the base handling.
        if (e instanceof ApiException) {
            if (((ApiException) e).getCode() == 203) {
                presenter.getView().showFollowed(userId);
            } else {
                super.onError(e);
            }
        } else {
            super.onError(e);
        }
    }
}
