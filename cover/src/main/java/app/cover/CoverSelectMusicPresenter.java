/*
 * Fetches channel music in one request and delivers the result through SelectMusicObserver. The
 * subscription is kept with addDisposable.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverSelectMusicContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class CoverSelectMusicPresenter extends BasePresenter<CoverSelectMusicContract.CoverSelectMusicView>
        implements CoverSelectMusicContract.CoverSelectMusicPresenter {
    @Override
    public void loadChannelMusic() {
        Disposable disposable;
        // Only the base parameters from createParams are sent, with no page size or index, so this
        // presenter has no load-more path.
        disposable = ApiClient.getApiService().getChannelMusic(createParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new SelectMusicObserver(this, getView()));
        addDisposable(disposable);
    }
}
