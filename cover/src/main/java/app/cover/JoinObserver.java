/*
 * Reports the result of a join request to the presenter's view as a toast plus a followed state of
 * 1.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class JoinObserver extends ProgressObserver<Object> {

    /**
     * The presenter is used only to reach the view. The base class gets the MvpView separately
     * through the constructor.
     */
    final MvTopicPresenter presenter;

    JoinObserver(MvTopicPresenter presenter, MvpView mvpView) {
        super(mvpView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.getView().showToast("加入成功");
        presenter.getView().onFollowChanged(1);
    }

    /**
     * Any failure other than API code 203 goes to ProgressObserver's base handling, which uses the
     * view passed at construction.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            // Error code 203 counts as already joined. It shows a different toast but reports the
            // same followed state (1) as success.
            if (((ApiException) e).getCode() == 203) {
                presenter.getView().showToast("已经加入过");
                presenter.getView().onFollowChanged(1);
            } else {
                super.onError(e);
            }
        } else {
            super.onError(e);
        }
    }
}
