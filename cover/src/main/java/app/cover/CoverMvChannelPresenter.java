/*
 * Sends MV channel follow and unfollow requests and pages through the channel list, each through
 * ApiClient with the shared schedulers. Join and quit each subscribe their own observer, which
 * carries no page number. loadChannels gives its pageIndex to MvChannelPageObserver.
 * showMvChannelList takes a page index and a list and sorts the list into the first-page case or
 * the later-page case.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.MvChannelContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Joins and leaves MV channels and loads the channel list page by page. Each subscription is
 * registered through addDisposable.
 */
public class CoverMvChannelPresenter extends BasePresenter<MvChannelContract.MvChannelView>
        implements MvChannelContract.MvChannelPresenter {

    @Override
    public void joinChannel(int mvChannelId) {
        Map<String, Object> params;
        Disposable disposable;
        params = createParams();
        // Joining and leaving send the same mv_channel_id key.
        params.put("mv_channel_id", mvChannelId);
        // The presenter keeps no record of joined channels; the outcome is left to
        // MvChannelJoinObserver and the view.
        disposable = ApiClient.getApiService().addFollowMvChannel(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new MvChannelJoinObserver(this, getView()));
        addDisposable(disposable);
    }

    @Override
    public void quitChannel(int mvChannelId) {
        Map<String, Object> params;
        Disposable disposable;
        params = createParams();
        params.put("mv_channel_id", mvChannelId);
        disposable = ApiClient.getApiService().delFollowMvChannel(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new MvChannelQuitObserver(this, getView()));
        addDisposable(disposable);
    }

    @Override
    public void loadChannels(int pageIndex, int pageSize) {
        Map<String, Object> params;
        params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        Disposable disposable;
        disposable = ApiClient.getApiService().getMvChannelList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new MvChannelPageObserver(this, getView(), pageIndex));
        addDisposable(disposable);
    }

    /**
     * Page 1 shows the channels or the empty view. Later pages append, and an empty later page ends
     * load-more.
     */
    final void showMvChannelList(int pageIndex, List<MvChannelListBean> mvChannelList) {
        int size;
        size = mvChannelList.size();
        if (pageIndex == 1) {
            if (size != 0) {
                // Only the page number decides this branch: page 1 always goes to showChannels,
                // whatever pages were loaded before.
                getView().showChannels(mvChannelList);
            } else {
                getView().showChannelEmpty();
            }
        } else {
            if (size != 0) {
                getView().appendChannels(mvChannelList);
            } else {
                // A later page with fewer channels than pageSize, but not zero, still appends, so
                // load-more ends only on an empty page.
                getView().showNoMoreChannels();
            }
        }
    }
}
