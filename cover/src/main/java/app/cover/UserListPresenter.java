package app.cover;

import app.base.BasePresenter;
import app.contract.UserListContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.UserListBean;
import com.prisano.biz.common.UserSession;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class UserListPresenter extends BasePresenter<UserListContract.UserListView> implements UserListContract.UserListPresenter {
    /**
     * idKey becomes the parameter name and targetId its value, so the caller picks which field is
     * sent. requestMethod fills the {detail} path. The token is passed apart from the map.
     */
    @Override
    public void loadUsers(int pageIndex, int targetId, String idKey, String requestMethod) {
        Map<String, Object> params = createParams();
        params.put("page_index", pageIndex);
        params.put(idKey, targetId);
        addDisposable(
                ApiClient.getApiService()
                        .getMvDetailUsers(requestMethod, UserSession.getInstance().getToken(), params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new UserListObserver(this, getView(), pageIndex))
        );
    }

    /**
     * followStatus is the current state. 0 sends addFollow and reports state 1; anything else
     * sends delFollow and reports 0.
     */
    @Override
    public void toggleFollow(int followStatus, int followUserId) {
        Map<String, Object> params = createParams();
        params.put("follow_user_id", followUserId);
        boolean isFollow = followStatus == 0;
        Observable observable;
        int followState;

        if (isFollow) {
            observable = ApiClient.getApiService().addFollow(params);
            followState = 1;
        } else {
            observable = ApiClient.getApiService().delFollow(params);
            followState = 0;
        }

        // The cast is needed because the observable is held as a raw Observable.
        addDisposable(
                (Disposable) observable.compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new UserListFollowObserver(this, getView(), followState))
        );
    }

    /**
     * Pages are 1-based. Page 1 goes to showUsers, or to showUserEmpty when empty. Later pages
     * go to appendUsers, or to showNoMoreUsers when empty. The list must not be null.
     */
    final void showUserList(int pageIndex, List<UserListBean> userList) {
        int size = userList.size();
        if (pageIndex == 1) {
            if (size != 0) {
                getView().showUsers(userList);
            } else {
                getView().showUserEmpty();
            }
        } else if (size != 0) {
            getView().appendUsers(userList);
        } else {
            getView().showNoMoreUsers();
        }
    }
}
