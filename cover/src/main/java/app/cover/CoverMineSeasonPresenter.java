/*
 * Each load method builds its request map from createParams, sends one ApiClient call, switches
 * threads with RxSchedulers.applySchedulers and registers the subscription through addDisposable.
 * The season list sends only the base params. The PK-ranking and scout requests share pageParams
 * and also hand pageIndex to their observers. They use different observer classes.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CoverSeasonDetailContract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

// Presenter of "my game" / "my star": the season list and one season's PK entries by page.
public class CoverMineSeasonPresenter extends BasePresenter<CoverSeasonDetailContract.CoverSeasonDetailView>
        implements CoverSeasonDetailContract.CoverSeasonDetailPresenter {

    public void loadSeasonList() {
        addDisposable(ApiClient.getApiService().getSeasonList(createParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverSeasonListObserver(this, getView())));
    }

    /**
     * Same parameters as loadScoutList, but the getMyPkRanking reply goes to
     * CoverSeasonPageObserver, not the refresh observer.
     */
    public void loadSeasonPkList(String seasonId, String userId, int pageSize, int pageIndex) {
        addDisposable(ApiClient.getApiService().getMyPkRanking(pageParams(seasonId, userId, pageSize, pageIndex))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverSeasonPageObserver(this, getView(), pageIndex)));
    }

    public void loadScoutList(String seasonId, String userId, int pageSize, int pageIndex) {
        addDisposable(ApiClient.getApiService().getMyScoutList(pageParams(seasonId, userId, pageSize, pageIndex))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CoverSeasonPageRefreshObserver(this, getView(), pageIndex)));
    }

    /**
     * Adds season_id, user_id, page_size and page_index to a new createParams map. The values are
     * sent as given, with no range or null check.
     */
    private Map<String, Object> pageParams(String seasonId, String userId, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("season_id", seasonId);
        params.put("user_id", userId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        return params;
    }

    /** Page 1 shows the items or the empty view; later pages append, and an empty later page ends load-more. */
    @SuppressWarnings("unchecked")
    void showPkList(int pageIndex, List<Object> items) {
        // The list is reinterpreted without copying or checking elements, so every item the caller
        // passes must already be a MultiItemEntity.
        List<MultiItemEntity> entities = (List<MultiItemEntity>) (List<?>) items;
        // Any pageIndex other than 1 takes the append branch, including 0 or a negative value. For
        // example, page 0 with two items calls appendSeasonItems.
        if (pageIndex == 1) {
            if (!items.isEmpty()) getView().showSeasonItems(entities);
            else getView().showSeasonDetailEmpty();
        } else {
            if (!items.isEmpty()) getView().appendSeasonItems(entities);
            else getView().showNoMoreSeasonItems();
        }
    }
}
