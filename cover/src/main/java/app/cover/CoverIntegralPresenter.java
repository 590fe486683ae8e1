/*
 * Requests one page of integral records and renders it. loadIntegralRecords sends page_size and
 * page_index, subscribes a CoverIntegralObserver carrying the same page number, and passes the
 * subscription to addDisposable. showIntegralList is the page-aware rendering step that chooses
 * between replace, empty, append and no-more.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverIntegralContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverIntegralBean;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class CoverIntegralPresenter extends BasePresenter<CoverIntegralContract.CoverIntegralView>
        implements CoverIntegralContract.CoverIntegralPresenter {
    @Override
    public void loadIntegralRecords(int pageSize, int pageNumber) {
        Map<String, Object> params;
        params = createParams();
        params.put("page_size", pageSize);
        // The argument pageNumber goes out as page_index, and the same value is handed to the
        // observer.
        params.put("page_index", pageNumber);
        Disposable disposable;
        disposable = ApiClient.getApiService().getPkIntegralRecord(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverIntegralObserver(this, getView(), pageNumber));
        addDisposable(disposable);
    }

    /**
     * Page 1 replaces the list, or shows the empty view when there are no
     * items. Later pages append, and an empty later page ends load-more.
     */
    final void showIntegralList(int pageIndex, List<CoverIntegralBean> integral) {
        int size;
        // integral must be non-null, since size() is read before any check.
        size = integral.size();
        if (pageIndex == 1) {
            if (size != 0) {
                getView().showIntegrals(integral);
            } else {
                getView().showIntegralEmpty();
            }
        } else {
            if (size != 0) {
                getView().appendIntegrals(integral);
            } else {
                getView().showNoMore();
            }
        }
    }
}
