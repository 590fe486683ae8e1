/*
 * Requests the special list on each call and subscribes a CoverSpecialObserver, which gets this
 * presenter and the view current at call time. The subscription goes to addDisposable.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverSpecialContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

public class CoverSpecialPresenter extends BasePresenter<CoverSpecialContract.CoverSpecialView> implements CoverSpecialContract.CoverSpecialPresenter {
    /**
     * Requests the special list with only the common parameters from createParams.
     */
    @Override
    public void loadSpecialList() {
        Map<String, Object> params = createParams();
        // Nothing is returned, so the reply reaches the view only through the observer.
        addDisposable(
                ApiClient.getApiService()
                        .getSpecialList(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverSpecialObserver(this, getView()))
        );
    }
}
