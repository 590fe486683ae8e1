/*
 * Loads recommend pages and flips a user's follow state. loadRecommendPage gives its page number
 * to RecommendDataObserver. That observer shows banner ads for page 1 and hands the MV list to
 * showMvList. toggleFollow chooses the add or delete follow request and gives the resulting state
 * to FollowToggleObserver.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.RecommendContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Loads recommend pages and toggles follows. Results come back through RecommendDataObserver and
 * FollowToggleObserver.
 */
public class CoverMvPresenter extends BasePresenter<RecommendContract.RecommendView>
        implements RecommendContract.RecommendPresenter {
    @Override
    public void loadRecommendPage(int pageSize, int pageNumber) {
        Map<String, Object> params;
        params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageNumber);
        Disposable disposable;
        disposable = ApiClient.getApiService().getRecommendData(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new RecommendDataObserver(this, getView(), pageNumber));
        addDisposable(disposable);
    }

    @Override
    public void toggleFollow(int isFollow, String userId) {
        // The raw Observable type erases the result of subscribeWith, which is why it is cast to
        // Disposable below.
        Observable observable;
        int type;
        Map<String, Object> params = createParams();
        params.put("follow_user_id", userId);
        // isFollow 0 means not yet followed, so addFollow is sent with type 1. Any other value,
        // such as 1, sends delFollow with type 0.
        if (isFollow == 0) {
            type = 1;
            observable = ApiClient.getApiService().addFollow(params);
        } else {
            type = 0;
            observable = ApiClient.getApiService().delFollow(params);
        }
        Disposable disposable;
        // If the server returns code 203, FollowToggleObserver sets the state to followed instead
        // of running the default error handling.
        disposable = (Disposable) observable.compose(RxSchedulers.applySchedulers())
                .subscribeWith(new FollowToggleObserver(this, getView(), type));
        addDisposable(disposable);
    }

    /**
     * Page 1 shows the items or the empty view. Later pages append, and an empty later page ends
     * load-more.
     */
    void showMvList(int pageIndex, List<CoverMvBean> items) {
        int size;
        size = items.size();
        // Page 1 with an empty MV list calls showMvEmpty, even though RecommendDataObserver has
        // already shown the banner ads for that page.
        if (pageIndex == 1) {
            if (size != 0) {
                getView().showMvs(items);
            } else {
                getView().showMvEmpty();
            }
        } else {
            if (size != 0) {
                getView().appendMvs(items);
            } else {
                getView().showNoMoreMvs();
            }
        }
    }
}
