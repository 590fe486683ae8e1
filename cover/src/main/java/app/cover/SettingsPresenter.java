/*
 * Backs the settings screen. It submits feedback text, reads and clears the app cache, and asks
 * the server for the latest app version. The cache work runs inside Observable.create, so it
 * happens only when subscribed. Each result goes to its own observer through addDisposable.
 */
package app.cover;

import android.content.Context;

import app.base.BasePresenter;
import app.contract.AppSettingContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.app.BaseApplication;
import com.prisano.biz.util.CacheUtils;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Map;

public class SettingsPresenter extends BasePresenter<AppSettingContract.AppSettingView>
        implements AppSettingContract.AppSettingPresenter {

    @Override
    public void submitFeedback(String text) {
        // Empty text stops here with a toast, so no request is sent.
        if (isEmptyText(text)) {
            getView().showToast("请填写内容");
            return;
        }

        Map<String, Object> params = createParams();
        params.put("desc", text);
        addDisposable(ApiClient.getApiService()
                .feedback(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new FeedbackSubmitObserver(this, getView())));
    }

    @Override
    public void loadCacheSize() {
        addDisposable(Observable.create((ObservableEmitter<String> e) -> {
            Context context = BaseApplication.getInstance().getApplicationContext();
            // The size comes back from CacheUtils as a String and is sent once to
            // CacheSizeObserver.
            e.onNext(CacheUtils.getCacheSize(context));
        }).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CacheSizeObserver(this, getView())));
    }

    @Override
    public void clearCache() {
        addDisposable(Observable.create((ObservableEmitter<String> e) -> {
            Context context = BaseApplication.getInstance().getApplicationContext();
            // After a successful clear, the size is read again so the view shows what is left. A
            // false result becomes an error for CacheClearObserver instead.
            if (CacheUtils.clearCache(context)) {
                e.onNext(CacheUtils.getCacheSize(context));
            } else {
                e.onError(new RuntimeException("清除缓存失败"));
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CacheClearObserver(this, getView())));
    }

    /**
     * Fetches the server's latest app version. SettingsAppUpdateObserver decides whether to prompt.
     */
    @Override
    public void checkAppVersion() {
        // Sends only the common params from createParams, with no extra fields.
        Map<String, Object> params = createParams();
        addDisposable(ApiClient.getApiService()
                .updateVersion(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new SettingsAppUpdateObserver(this, getView())));
    }

}
