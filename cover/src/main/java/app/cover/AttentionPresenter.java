/*
 * Sends follow and unfollow requests for channels and users, and feed-page requests. Each request
 * starts from createParams, adds one or two fields and hands the reply to a small observer that
 * updates the view. Every subscription is kept through addDisposable. The feed observer calls back
 * into showAttentionPage with the page index it was given, and the presenter then chooses between
 * a first show, an append and no-more.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.AttentionContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.AttentionBean;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.Map;

public class AttentionPresenter extends BasePresenter<AttentionContract.AttentionView>
        implements AttentionContract.AttentionPresenter {

    @Override
    public void followChannel(int channelId) {
        Map<String, Object> params = createParams();
        // The channel id goes under mv_channel_id, and AttentionJoinChannelObserver turns a
        // success into follow state 1.
        params.put("mv_channel_id", channelId);
        addDisposable(ApiClient.getApiService()
                .addFollowMvChannel(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new AttentionJoinChannelObserver(this, getView())));
    }

    @Override
    public void unfollowChannel(int channelId) {
        Map<String, Object> params = createParams();
        params.put("mv_channel_id", channelId);
        // Uses the same mv_channel_id key as followChannel. CancelChannelObserver reports state 0
        // on success and only shows the error message on failure.
        addDisposable(ApiClient.getApiService()
                .delFollowMvChannel(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CancelChannelObserver(this, getView())));
    }

    @Override
    public void loadAttentionPage(int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        // The observer keeps pageIndex, so the reply is routed by the page it was requested for,
        // not by any count kept here.
        addDisposable(ApiClient.getApiService()
                .getFollowIndex(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new AttentionPageObserver(this, getView(), pageIndex)));
    }

    void showAttentionPage(int pageIndex, AttentionBean data) {
        // getMv_list must return a non-null list, because size is called on it.
        int dataCount = data.getMv_list().size();
        int channelCount = data.getFollow_mv_channel_count();
        // With no followed users and no followed channels, the data always goes to
        // showAttentions whatever the page, so showNoMore is never reached.
        if (data.getFollow_count() == 0 && channelCount == 0) {
            getView().showAttentions(data);
        } else {
            // Otherwise page 1 goes to showAttentions. Later pages go to appendAttentions, or to
            // showNoMore when the mv list is empty.
            if (pageIndex == 1) {
                getView().showAttentions(data);
            } else {
                if (dataCount != 0) {
                    getView().appendAttentions(data);
                } else {
                    getView().showNoMore();
                }
            }
        }
    }

    @Override
    public void toggleFollowUser(int attentionState, String userId) {
        int followState;
        Observable<Object> observable;
        Map<String, Object> params = createParams();
        params.put("follow_user_id", userId);
        // attentionState 0 means not yet followed, so it sends addFollow and expects state 1. Any
        // other value sends delFollow and expects 0.
        if (attentionState == 0) {
            followState = 1;
            observable = ApiClient.getApiService()
                    .addFollow(params);
        } else {
            followState = 0;
            observable = ApiClient.getApiService()
                    .delFollow(params);
        }
        addDisposable(observable.compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ToggleFollowObserver(this, getView(), followState)));
    }

}
