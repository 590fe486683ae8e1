/*
 * Confirms a user report with a toast once the request succeeds; the response body is ignored.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class ReportSuccessObserver extends ProgressObserver<Object> {

    final UserProfilePresenter presenter;

    ReportSuccessObserver(UserProfilePresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.getView().showToast("举报成功");
    }
}
