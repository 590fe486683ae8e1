/*
 * Passes the loaded personal profile to the view's onProfileLoaded for UserProfilePresenter.
 * Failures are left to the base ProgressObserver handling.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.PersonalBean;

class PersonalInfoObserver extends ProgressObserver<PersonalBean> {

    final UserProfilePresenter presenter;

    PersonalInfoObserver(UserProfilePresenter presenter, MvpView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PersonalBean data) {
        presenter.getView().onProfileLoaded(data);
    }

}
