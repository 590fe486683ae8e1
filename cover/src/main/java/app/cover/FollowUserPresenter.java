package app.cover;

import app.base.BasePresenter;
import app.contract.FollowUserContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.Map;

public class FollowUserPresenter extends BasePresenter<FollowUserContract.EventReportPresenter>
        implements FollowUserContract.EventReportView {

    @Override
    public void reportEvent(String stringId, int type) {
        // Params are built inside flatMap, so the request is made only when subscribed. Any type
        // other than 0 unfollows.
        Observable<Object> observable = Observable.just(type)
                .flatMap(eventType -> {
                    Map<String, Object> params = createParams();
                    params.put("follow_user_id", stringId);
                    if (eventType == 0) {  // 0是关注事件，1是取消关注事件
                        return ApiClient.getApiService()
                                .addFollow(params);
                    } else {
                        return ApiClient.getApiService()
                                .delFollow(params);
                    }
                });
        // The observer gets the original type and stringId so it can pick the toast and report the
        // event.
        addDisposable(observable.compose(RxSchedulers.applySchedulers())
                .subscribeWith(new FollowChannelObserver(this, getView(), type, stringId)));
    }

}
