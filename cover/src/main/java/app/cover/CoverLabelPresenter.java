/*
 * Loads the cover label list once per presenter and passes it to CoverLabelListObserver.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverLabelListContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

public class CoverLabelPresenter extends BasePresenter<CoverLabelListContract.CoverLabelListView> implements CoverLabelListContract.CoverLabelListPresenter {
    /**
     * Counts requests sent; only zero versus nonzero matters.
     */
    int loadCount = 0;

    @Override
    public void loadLabels() {
        // The labels are requested only once.
        if (this.loadCount == 0) {
            Map<String, Object> params = createParams();
            addDisposable(
                    ApiClient.getApiService()
                            .getCoverTagList(params)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribeWith(new CoverLabelListObserver(this, getView()))
            );
            // The count rises as soon as the request is sent, not on success, so after a failed
            // load later calls send nothing.
            this.loadCount = this.loadCount + 1;
        }
    }
}
