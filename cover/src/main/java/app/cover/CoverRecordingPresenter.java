package app.cover;

import app.base.BasePresenter;
import app.contract.CoverLabelContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

/**
 * Each method sends one request and hands its id to the observer, so the result can refer back to
 * the same user or cover.
 */
public class CoverRecordingPresenter extends BasePresenter<CoverLabelContract.CoverLabelPresenter>
        implements CoverLabelContract.CoverLabelView {

    /**
     * Follows the given user. The result reloads that user's label.
     */
    @Override
    public void showLabelItem(String userId) {
        Map<String, Object> params = createParams();
        params.put("follow_user_id", userId);
        addDisposable(ApiClient.getApiService()
                .addFollow(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new FollowUserObserver(this, getView(), userId)));
    }

    /**
     * Collects the cover with the given id.
     */
    @Override
    public void showLabelDetail(String coverId) {
        Map<String, Object> params = createParams();
        params.put("cover_recording_id", coverId);
        addDisposable(ApiClient.getApiService()
                .addCoverCollect(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ChannelActionObserver(this, getView(), coverId)));
    }

    /**
     * Deletes the cover with the given id.
     */
    @Override
    public void showLabelTip(String coverId) {
        Map<String, Object> params = createParams();
        params.put("cover_recording_id", coverId);
        addDisposable(ApiClient.getApiService()
                .delCollect(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ChannelDeleteObserver(this, getView(), coverId)));
    }

    /**
     * Likes the cover. LikeCoverObserver handles a duplicate like as a tab change, not as an
     * error.
     */
    @Override
    public void showLabelPage(String coverId) {
        Map<String, Object> params = createParams();
        params.put("cover_recording_id", coverId);
        addDisposable(ApiClient.getApiService()
                .addCoverMusicLike(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LikeCoverObserver(this, getView(), coverId)));
    }

}
