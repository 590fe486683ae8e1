package app.cover;

import app.base.BasePresenter;
import app.contract.CoverMvDetailContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

public class CoverMusicMvPresenter extends BasePresenter<CoverMvDetailContract.CoverMvDetailPresenter>
        implements CoverMvDetailContract.CoverMvDetailView {

    @Override
    public void showCoverMvDetail(String musicId, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("cover_music_id", musicId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(
                ApiClient.getApiService()
                        .getPkRecordingList(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverGamePkObserver(this, getView(), pageIndex))
        );
    }

    /**
     * Page 1 with rows calls appendCoverMvDetails, and an empty page 1 calls
     * hideCoverMvDetailLoading. Later pages call showCoverMvDetails, or showCoverMvDetailEmpty
     * when empty. A null list throws.
     */
    final void showMvList(int pageIndex, List<CoverMvBean> data) {
        int size = data.size();
        if (pageIndex == 1) {
            if (size != 0) {
                getView().appendCoverMvDetails(data);
            } else {
                getView().hideCoverMvDetailLoading();
            }
        } else {
            if (size != 0) {
                getView().showCoverMvDetails(data);
            } else {
                getView().showCoverMvDetailEmpty();
            }
        }
    }
}
