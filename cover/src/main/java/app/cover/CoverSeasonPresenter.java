/*
 * Requests one page of PK data and hands it to CoverSeasonObserver. For page 1, that observer
 * shows the season header. It then shows, appends or ends the PK list by page index.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverPkDetailContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CoverSeasonPresenter extends BasePresenter<CoverPkDetailContract.CoverPkDetailView>
        implements CoverPkDetailContract.CoverPkDetailPresenter {
    @Override
    public void loadPks(int pageSize, int pageIndex) {
        Map<String, Object> params;
        params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        Disposable disposable;
        // The pageIndex given to the observer decides whether the season header is shown, so only
        // a page 1 request refreshes it.
        disposable = ApiClient.getApiService().getRandPkData(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverSeasonObserver(this, getView(), pageIndex));
        addDisposable(disposable);
    }
}
