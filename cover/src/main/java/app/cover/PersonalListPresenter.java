/*
 * Loads pages of users, either from a keyword search or from a user's follow list, and shows both
 * kinds through the same view methods. searchUsers uses SearchUserObserver and loadFollowList uses
 * PersonalListPageObserver; each ends in showPersonalList, which picks the view call by page
 * number and list size.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.PersonalListContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

public class PersonalListPresenter extends BasePresenter<PersonalListContract.PersonalListView> implements PersonalListContract.PersonalListPresenter {
    @Override
    public void searchUsers(String keyword, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("keyword", keyword);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        // SearchUserObserver shows the recommended users when the search finds none.
        addDisposable(
                ApiClient.getApiService().searchUser(params).compose(RxSchedulers.applySchedulers()).subscribeWith(new SearchUserObserver(this, getView(), pageIndex))
        );
    }

    @Override
    public void loadFollowList(String userId, String type, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("user_id", userId);
        // type is sent as given; its values are chosen by the caller.
        params.put("type", type);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(
                ApiClient.getApiService().getFollowList(params).compose(RxSchedulers.applySchedulers()).subscribeWith(new PersonalListPageObserver(this, getView(), pageIndex))
        );
    }

    /**
     * Pages are 1-based. Page 1 goes to showPersonals, or to showPersonalEmpty when empty. Later
     * pages go to appendPersonals, or to showNoMorePersonals when empty. The list must not be
     * null.
     */
    final void showPersonalList(int pageIndex, List<PersonalBean> personalList) {
        // For example, a search that returns three users on page 2 reaches appendPersonals, while
        // a follow list that is empty on page 1 reaches showPersonalEmpty.
        int size = personalList.size();
        if (pageIndex == 1) {
            if (size != 0) {
                getView().showPersonals(personalList);
            } else {
                getView().showPersonalEmpty();
            }
        } else if (size != 0) {
            getView().appendPersonals(personalList);
        } else {
            getView().showNoMorePersonals();
        }
    }
}
