/*
 * Searches MVs by keyword, one page at a time. CoverMvSearchObserver passes each successful page
 * back to showMvSearchList. When a later page fails, it steps the view's page index back by one.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverMvContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class CoverMvSearchPresenter extends BasePresenter<CoverMvContract.CoverMvView>
        implements CoverMvContract.CoverMvPresenter {
    @Override
    public void searchMvs(String keyword, int pageSize, int pageIndex) {
        Map<String, Object> params;
        params = createParams();
        // The keyword is sent without an empty check, under the key keyword, unlike key_word in
        // the music search.
        params.put("keyword", keyword);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        Disposable disposable;
        disposable = ApiClient.getApiService().searchMv(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverMvSearchObserver(this, getView(), pageIndex));
        addDisposable(disposable);
    }

    /**
     * Page 1 shows results or the empty view. Later pages append, and an
     * empty later page ends load-more.
     */
    void showMvSearchList(int pageIndex, List<CoverMvBean> items) {
        // An empty later page ends load-more through showNoMore. A failed request for that page
        // never reaches this method, because the observer handles it.
        int size = items.size();
        if (pageIndex == 1) {
            if (size != 0) {
                getView().showCoverMvs(items);
            } else {
                getView().showCoverMvEmpty();
            }
        } else {
            if (size != 0) {
                getView().appendCoverMvs(items);
            } else {
                getView().showNoMore();
            }
        }
    }

    @Override
    public void showCoverMvItem(int tag, String uid) {
    }
}
