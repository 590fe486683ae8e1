/*
 * Hands one page of a user's follow list to PersonalListPresenter.showPersonalList with the page
 * index it was made with; errors keep ProgressObserver's handling.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.PersonalBean;

import java.util.List;

class PersonalListPageObserver extends ProgressObserver<List<PersonalBean>> {
    final PersonalListPresenter presenter;
    final int pageIndex;

    PersonalListPageObserver(PersonalListPresenter presenter, MvpView view, int pageIndex) {
        super(view);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(List<PersonalBean> personalBeans) {
        presenter.showPersonalList(pageIndex, personalBeans);
    }
}
