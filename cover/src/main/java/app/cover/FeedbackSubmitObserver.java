package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class FeedbackSubmitObserver extends ProgressObserver<Object> {

    final SettingsPresenter presenter;

    FeedbackSubmitObserver(SettingsPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * After a successful submit, the view's onFeedbackSubmitted callback runs right after the toast.
     */
    @Override
    public void onSuccess(Object data) {
        presenter.getView().showToast("提交成功");
        presenter.getView().onFeedbackSubmitted();
    }

}
