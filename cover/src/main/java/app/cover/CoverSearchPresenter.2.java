package app.cover;

import app.base.BasePresenter;
import app.contract.CoverMvSearchContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CoverSearchPresenter extends BasePresenter<CoverMvSearchContract.View>
        implements CoverMvSearchContract.Presenter {

    @Override
    public void showSearchResult(int sort, int pageIndex, String keyName, String search) {
        // sort is sent under the parameter name keyName, so the caller chooses which filter it
        // sets. search is passed to getCoverMvList separately.
        Map<String, Object> params = createParams();
        params.put("page_index", pageIndex);
        params.put(keyName, sort);
        addDisposable(
                ApiClient.getApiService()
                        .getCoverMvList(search, params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverMvObserver(this, getView(), pageIndex))
        );
    }

    /**
     * Page 1 with results calls appendSearchMvs, and an empty page 1 calls hideSearchLoading.
     * Later pages call showSearchMvs, or showSearchEmpty when empty. data must be non-null.
     */
    void showCoverMvs(int pageIndex, List<CoverMvBean> data) {
        int size = data.size();
        if (pageIndex == 1) {
            if (size != 0) {
                getView().appendSearchMvs(data);
            } else {
                getView().hideSearchLoading();
            }
        } else {
            if (size != 0) {
                getView().showSearchMvs(data);
            } else {
                getView().showSearchEmpty();
            }
        }
    }

    @Override
    public void showSearchTip(int followState, String followUserId) {
        Map<String, Object> params = createParams();
        params.put("follow_user_id", followUserId);
        Observable<Object> observable;
        // followState is the current state on entry and is turned into the state after the
        // request. 0 sends followUser and passes 1 on; any other value sends unfollowUser and
        // passes 0.
        if (followState == 0) {
            followState = 1;
            observable = ApiClient.getApiService().followUser(params);
        } else {
            followState = 0;
            observable = ApiClient.getApiService().unfollowUser(params);
        }
        addDisposable(
                observable
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new FollowObserver(this, getView(), followState))
        );
    }
}
