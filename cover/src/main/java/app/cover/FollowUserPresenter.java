package app.cover;

import app.base.BasePresenter;
import app.contract.FollowUserContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.Map;

public class FollowUserPresenter extends BasePresenter<FollowUserContract.FollowUserView>
        implements FollowUserContract.FollowUserPresenter {

    @Override
    public void toggleFollow(String userId, int isFollow) {
        // Params are built inside flatMap, so the request is made only when subscribed. Any isFollow
        // other than 0 unfollows.
        Observable<Object> observable = Observable.just(isFollow)
                .flatMap(eventType -> {
                    Map<String, Object> params = createParams();
                    params.put("follow_user_id", userId);
                    if (eventType == 0) {  // 0是关注事件，1是取消关注事件
                        return ApiClient.getApiService()
                                .addFollow(params);
                    } else {
                        return ApiClient.getApiService()
                                .delFollow(params);
                    }
                });
        // The observer gets the original isFollow and userId so it can pick the toast and tell the
        // view the new state.
        addDisposable(observable.compose(RxSchedulers.applySchedulers())
                .subscribeWith(new UserFollowToggleObserver(this, getView(), isFollow, userId)));
    }

}
