/*
 * Loads one page of pk recordings for a cover music and routes the rows to the detail view.
 * loadPkRecordings builds the request. CoverGamePkObserver receives the response, shows or hides
 * the user's own recording, then calls back into showMvList with the same page index, which picks
 * the first-page, empty, append or no-more view.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverMvDetailContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

public class CoverMusicMvPresenter extends BasePresenter<CoverMvDetailContract.CoverMvDetailView>
        implements CoverMvDetailContract.CoverMvDetailPresenter {

    @Override
    public void loadPkRecordings(String musicId, int pageSize, int pageIndex) {
        // createParams supplies the base map, and the three keys added here select the music, the
        // page size and the page.
        Map<String, Object> params = createParams();
        params.put("cover_music_id", musicId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        // The subscription is registered through addDisposable. The observer carries pageIndex so
        // the response is handled as the page that was requested.
        addDisposable(
                ApiClient.getApiService()
                        .getPkRecordingList(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CoverGamePkObserver(this, getView(), pageIndex))
        );
    }

    /**
     * Page 1 with rows calls showCoverMvDetails, and an empty page 1 calls
     * showCoverMvDetailEmpty. Later pages call appendCoverMvDetails, or showNoMore
     * when empty. A null list throws.
     */
    final void showMvList(int pageIndex, List<CoverMvBean> data) {
        int size = data.size();
        if (pageIndex == 1) {
            if (size != 0) {
                getView().showCoverMvDetails(data);
            } else {
                getView().showCoverMvDetailEmpty();
            }
        } else {
            if (size != 0) {
                getView().appendCoverMvDetails(data);
            } else {
                getView().showNoMore();
            }
        }
    }
}
