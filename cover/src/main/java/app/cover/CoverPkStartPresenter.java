/*
 * Starts a PK for one cover recording and hands the reply to CoverPkStartObserver.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverPkContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

public class CoverPkStartPresenter extends BasePresenter<CoverPkContract.CoverPkView> implements CoverPkContract.CoverPkPresenter {
    @Override
    public void startPk(String coverRecordingId) {
        Map<String, Object> params = createParams();
        params.put("cover_recording_id", coverRecordingId);
        addDisposable(
                ApiClient.getApiService()
                        .addPk(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverPkStartObserver(this, getView(), coverRecordingId))
        );
    }
}
