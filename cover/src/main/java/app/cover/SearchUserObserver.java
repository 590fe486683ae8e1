/*
 * Shows one page of user search results through PersonalListPresenter.showPersonalList.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.SearchUserBean;
import com.prisano.libs.util.ListUtils;

import java.util.List;

class SearchUserObserver extends ProgressObserver<SearchUserBean> {
    final PersonalListPresenter presenter;
    final int pageIndex;

    SearchUserObserver(PersonalListPresenter presenter, MvpView view, int pageIndex) {
        super(view);
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(SearchUserBean searchUserBean) {
        List<PersonalBean> list = searchUserBean.getSearch_data();
        // Falls back to the recommended users when the search found none.
        if (ListUtils.isNotEmpty(list)) {
            presenter.showPersonalList(pageIndex, list);
        } else {
            // The recommended list must then not be null, since showPersonalList reads its size;
            // on page 1 it reaches showPersonals, or showPersonalEmpty when it is empty too.
            presenter.showPersonalList(pageIndex, searchUserBean.getRecommend_data());
        }
    }
}
