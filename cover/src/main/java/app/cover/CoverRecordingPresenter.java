/*
 * Sends follow, collect, uncollect and like requests from a cover recording screen. Each request
 * adds one id to the params from createParams. It then subscribes an observer that keeps that id,
 * so the reply updates the matching user or cover in the view. Each subscription is kept through
 * addDisposable.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverLabelContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

public class CoverRecordingPresenter extends BasePresenter<CoverLabelContract.CoverLabelView>
        implements CoverLabelContract.CoverLabelPresenter {

    /**
     * Follows the given user. The result marks that user as followed.
     */
    @Override
    public void followUser(String userId) {
        Map<String, Object> params = createParams();
        // The observer holds userId, so showUserFollowed targets this user, including when the
        // server answers 203 for a repeat follow.
        params.put("follow_user_id", userId);
        addDisposable(ApiClient.getApiService()
                .addFollow(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new FollowUserObserver(this, getView(), userId)));
    }

    @Override
    public void collectCover(String coverId) {
        Map<String, Object> params = createParams();
        // The cover is keyed by cover_recording_id, and CoverCollectObserver gets coverId back for
        // the view.
        params.put("cover_recording_id", coverId);
        addDisposable(ApiClient.getApiService()
                .addCoverCollect(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverCollectObserver(this, getView(), coverId)));
    }

    /**
     * Removes the cover with the given id from the collection.
     */
    @Override
    public void uncollectCover(String coverId) {
        Map<String, Object> params = createParams();
        // Uses delCollect with the same cover_recording_id key as collectCover.
        params.put("cover_recording_id", coverId);
        addDisposable(ApiClient.getApiService()
                .delCollect(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverUncollectObserver(this, getView(), coverId)));
    }

    /**
     * Likes the cover. LikeCoverObserver reports a duplicate like with flag 1, not as an
     * error.
     */
    @Override
    public void likeCover(String coverId) {
        Map<String, Object> params = createParams();
        params.put("cover_recording_id", coverId);
        addDisposable(ApiClient.getApiService()
                .addCoverMusicLike(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LikeCoverObserver(this, getView(), coverId)));
    }

}
