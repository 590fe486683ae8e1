/*
 * Runs two independent requests that use only the base params: an app version check handled by
 * AppUpdateObserver, and a message count fetch. Neither depends on the other having run, and both
 * are disposed when the view detaches.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.AppUpdateMsgContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

//用于消息数量和更新提示数据加载
public class MsgCountPresenter
        extends BasePresenter<AppUpdateMsgContract.AppUpdateMsgView>
        implements AppUpdateMsgContract.AppUpdateMsgPresenter {

    @Override
    public void checkAppVersion() {
        addDisposable(ApiClient.getApiService()
        .updateVersion(createParams())
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(new AppUpdateObserver(this, getView())));
    }

    /**
     * Requests the message counts, which MessageCountObserver passes to showMsgCount.
     */
    @Override
    public void loadMsgCount() {
        addDisposable(ApiClient.getApiService()
        .getMsgCount(createParams())
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(new MessageCountObserver(this, getView())));
    }
}
