/*
 * Forwards a successful login reply to MusicianCerPresenter.handleLogin; on error
 * ProgressObserver's own handling applies, as onError is not overridden.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.LoginBean;

class LoginObserver extends ProgressObserver<LoginBean> {
    final MusicianCerPresenter presenter;

    LoginObserver(MusicianCerPresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LoginBean loginBean) {
        presenter.handleLogin(loginBean);
    }
}
