package app.cover;

import app.base.BasePresenter;
import app.contract.AppUpdateMsgContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

//用于消息数量和更新提示数据加载
public class MsgCountPresenter
        extends BasePresenter<AppUpdateMsgContract.AppUpdateMsgPresenter>
        implements AppUpdateMsgContract.AppUpdateMsgView {

    /**
     * Requests the app update check. AppUpdateObserver prompts only when the server's version code
     * is newer.
     */
    @Override
    public void showUpdateDialog() {
        addDisposable(ApiClient.getApiService()
        .updateVersion(createParams())
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(new AppUpdateObserver(this, getView())));
    }

    /**
     * Requests the message counts, which MessageCountObserver passes to loadMsgCount.
     */
    @Override
    public void hideUpdateDialog() {
        addDisposable(ApiClient.getApiService()
        .getMsgCount(createParams())
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(new MessageCountObserver(this, getView())));
    }
}
