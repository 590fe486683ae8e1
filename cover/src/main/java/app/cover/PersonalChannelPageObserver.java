/*
 * Passes each page of the follow list, with its requested page index, to
 * PersonalChannelPresenter.dispatchPersonal. An empty page 1, for example, leads to
 * showNothingFollowed. Errors use ProgressObserver's handling.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.PersonalBean;

import java.util.List;

class PersonalChannelPageObserver extends ProgressObserver<List<PersonalBean>> {
    final PersonalChannelPresenter presenter;
    final int pageIndex;
    PersonalChannelPageObserver(PersonalChannelPresenter presenter, MvpView mvView, int pageIndex) {
        super(mvView);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(List<PersonalBean> value) {
        presenter.dispatchPersonal(pageIndex, value);
    }
}
