/*
 * Drives the find screen's follow actions and its refresh. Join and quit methods send a channel or
 * topic id along with the base params, and their observers report a follow state of 1 or 0 to the
 * view. refreshFind fetches the find index. Every request is registered for disposal when the view
 * detaches.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.MainFindContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.common.UserSession;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

public class MvJoinPresenter extends BasePresenter<MainFindContract.MainFindView>
                            implements MainFindContract.MainFindPresenter {
    /**
     * Joins the channel through addFollowMvChannel, and JoinChannelObserver handles the result.
     */
    @Override
    public void joinChannel(int mvChannelId) {
        // The id goes out as an int under mv_channel_id, the same key quitChannel uses, so a join
        // and a quit with one id target the same channel.
        Map<String, Object> params = createParams();
        params.put("mv_channel_id", mvChannelId);
        //添加请求
        addDisposable(ApiClient.getApiService()
                .addFollowMvChannel(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new JoinChannelObserver(this, getView())));
    }

    /**
     * Leaves the channel through delFollowMvChannel.
     */
    @Override
    public void quitChannel(int mvChannelId) {
        Map<String, Object> params = createParams();
        params.put("mv_channel_id", mvChannelId);
        //添加请求
        addDisposable(ApiClient.getApiService()
                .delFollowMvChannel(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CancelJoinChannelObserver(this, getView())));
    }

    /**
     * Joins the topic through addFollowMvTopic. Its observer reports 1 on success or on code 203.
     */
    @Override
    public void joinTopic(int mvTopicId) {
        // Uses mv_topic_id, the key quitTopic also sends, matching the way the channel pair shares
        // mv_channel_id.
        Map<String, Object> params = createParams();
        params.put("mv_topic_id", mvTopicId);
        //添加请求
        addDisposable(ApiClient.getApiService().addFollowMvTopic(params)
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(new JoinTopicObserver(this, getView())));
    }

    /**
     * Leaves the topic through delFollowMvTopic.
     */
    @Override
    public void quitTopic(int mvTopicId) {
        Map<String, Object> params = createParams();
        params.put("mv_topic_id", mvTopicId);
        //添加请求
        addDisposable(ApiClient.getApiService().delFollowMvTopic(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CancelTopicObserver(this, getView())));
    }

    @Override
    public void refreshFind() {
        // Unlike the other requests, this one skips createParams and passes only the session token
        // read at call time. FindRefreshObserver handles the result.
        UserSession session = UserSession.getInstance();
        addDisposable(ApiClient.getApiService()
        .getMainFindIndex(session.getToken())
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(new FindRefreshObserver(this, getView())));
    }
}
