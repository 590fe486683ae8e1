package app.cover;

import app.base.MvpView;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.base.ProgressObserver;

class CoverTaskRemoveObserver extends ProgressObserver<Object> {

    final CoverTaskPresenter presenter;
    final String taskId;

    CoverTaskRemoveObserver(CoverTaskPresenter presenter, MvpView mvpView, String taskId) {
        super(mvpView);
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.getView().showTaskReceived(taskId);
    }

    /**
     * Error code 203 is handled like success: the task is still marked received in the view and
     * the server message is shown. All other errors go to the base handling.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            if (((ApiException) e).getCode() == 203) {
                presenter.getView().showTaskReceived(taskId);
                presenter.getView().showToast(e.getMessage());
            } else {
                super.onError(e);
            }
        } else {
            super.onError(e);
        }
    }
}
