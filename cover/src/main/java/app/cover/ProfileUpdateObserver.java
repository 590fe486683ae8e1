/*
 * Receives the user info fetched after a profile update and passes it to the view's
 * onProfileLoaded.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.PersonalBean;

class ProfileUpdateObserver extends ProgressObserver<PersonalBean> {
    final UserProfilePresenter presenter;

    ProfileUpdateObserver(UserProfilePresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PersonalBean t) {
        presenter.getView().onProfileLoaded(t);
    }
}
