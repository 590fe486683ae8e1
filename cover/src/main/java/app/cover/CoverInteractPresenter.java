/*
 * Sends follow and vote requests from the cover info screen. Each call starts from createParams,
 * adds its ids, subscribes an observer holding this presenter and the current view, and registers
 * the subscription through addDisposable.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverInfoContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

public class CoverInteractPresenter extends BasePresenter<CoverInfoContract.CoverInfoView> implements CoverInfoContract.CoverInfoPresenter {
    @Override
    public void followUser(String userId) {
        Map<String, Object> params = createParams();
        params.put("follow_user_id", userId);
        addDisposable(
                ApiClient.getApiService()
                        .addFollow(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverInteractFollowObserver(this, getView(), userId))
        );
    }

    @Override
    public void vote(String coverPkId, String coverRecordingId) {
        Map<String, Object> params = createParams();
        params.put("cover_pk_id", coverPkId);
        // A vote names both the PK and the recording voted for.
        params.put("cover_recording_id", coverRecordingId);
        addDisposable(
                ApiClient.getApiService()
                        .addVote(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverSeasonDetailObserver(this, getView()))
        );
    }
}
