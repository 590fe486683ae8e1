/*
 * Each of the three load methods builds the common parameters, calls one API endpoint, moves the
 * request onto the schedulers from RxSchedulers.applySchedulers, and subscribes an observer built
 * with this presenter and the current view. Every subscription goes to addDisposable. The class
 * holds no fields, so the methods may be called in any order and more than once.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverSeasonContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

public class CoverIndexPresenter extends BasePresenter<CoverSeasonContract.CoverSeasonView> implements CoverSeasonContract.CoverSeasonPresenter {
    /**
     * Requests the music channel banner. Its reply is shown through showCoverIndex.
     */
    @Override
    public void loadChannelBanner() {
        Map<String, Object> params = createParams();
        // subscribeWith returns the same observer instance it was given, so that observer is what
        // addDisposable receives.
        addDisposable(
                ApiClient.getApiService()
                        .getMusicChannelBanner(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverIndexObserver(this, getView()))
        );
    }

    /**
     * Requests the cover index, which is also shown through showCoverIndex.
     */
    @Override
    public void loadCoverIndex() {
        // getView() is read when the request is sent, not when the reply arrives.
        Map<String, Object> params = createParams();
        addDisposable(
                ApiClient.getApiService()
                        .getCoverIndex(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverSeasonIndexObserver(this, getView()))
        );
    }

    /**
     * Requests the scout result. Its observer drops every error.
     */
    @Override
    public void loadScoutResult() {
        Map<String, Object> params = createParams();
        addDisposable(
                ApiClient.getApiService()
                        .getScoutResult(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ScoutResultObserver(this, getView()))
        );
    }
}
