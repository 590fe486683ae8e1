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
 * Loads MV channel tabs, the channel grid and paged channel items. Each subscription is registered
 * through addDisposable.
 */
public class CoverMvChannelPresenter extends BasePresenter<MvChannelContract.MvChannelPresenter>
        implements MvChannelContract.MvChannelView {

    @Override
    public void showChannelTab(int tag) {
        Map<String, Object> params;
        Disposable disposable;
        params = createParams();
        // Tabs and grid are requested with the same mv_channel_id key.
        params.put("mv_channel_id", tag);
        disposable = ApiClient.getApiService().addFollowMvChannel(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new JoinWorkObserver(this, getView()));
        addDisposable(disposable);
    }

    @Override
    public void showChannelGrid(int tag) {
        Map<String, Object> params;
        Disposable disposable;
        params = createParams();
        params.put("mv_channel_id", tag);
        disposable = ApiClient.getApiService().delFollowMvChannel(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CancelWorkObserver(this, getView()));
        addDisposable(disposable);
    }

    @Override
    public void showChannelItems(int pageIndex, int pageSize) {
        Map<String, Object> params;
        params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        Disposable disposable;
        disposable = ApiClient.getApiService().getMvChannelList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new IntegralObserver(this, getView(), pageIndex));
        addDisposable(disposable);
    }

    /**
     * tag is the page index. Page 1 shows the channels or the empty view. Later pages append, and
     * an empty later page ends load-more.
     */
    final void showMvChannelList(int tag, List<MvChannelListBean> mvChannelList) {
        int size;
        size = mvChannelList.size();
        if (tag == 1) {
            if (size != 0) {
                getView().appendChannels(mvChannelList);
            } else {
                getView().hideChannelLoading();
            }
        } else {
            if (size != 0) {
                getView().showChannels(mvChannelList);
            } else {
                getView().showChannelEmpty();
            }
        }
    }
}
