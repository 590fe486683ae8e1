/*
 * On a successful SMS send, shows a success toast and then tells the MusicianCerPresenter view
 * that the code was sent; the reply body is ignored.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;

class SmsSendObserver extends ProgressObserver<Object> {
    final MusicianCerPresenter presenter;

    SmsSendObserver(MusicianCerPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        presenter.getView().showToast("短信发送成功");
        presenter.getView().onCodeSent();
    }
}
