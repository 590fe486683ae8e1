package app.cover;

import app.base.BasePresenter;
import app.contract.CoverMvRankContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

public class HomeMvPresenter extends BasePresenter<CoverMvRankContract.CoverMvRankView> implements CoverMvRankContract.CoverMvRankPresenter {
    /**
     * tagId is sent as tag_id. The page index also goes to the observer for routing and for
     * stepping back on error.
     */
    @Override
    public void loadMvsByTag(int pageSize, int pageIndex, String tagId) {
        Map<String, Object> rankParams = createParams();
        rankParams.put("page_size", pageSize);
        rankParams.put("page_index", pageIndex);
        rankParams.put("tag_id", tagId);

        addDisposable(
                ApiClient.getApiService()
                        .getMvListByTagId(rankParams)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new HomeMvPageObserver(this, getView(), pageIndex))
        );
    }

    /**
     * Pages are 1-based. Page 1 goes to showMvRanks, or to showMvRankEmpty when empty. Later
     * pages go to appendMvRanks, or to showNoMore when empty. The list must not be null.
     */
    final void showCoverMvs(int pageIndex, List<CoverMvBean> mvBeans) {
        int size = mvBeans.size();
        if (pageIndex == 1) {
            if (size != 0) {
                getView().showMvRanks(mvBeans);
            } else {
                getView().showMvRankEmpty();
            }
        } else if (size != 0) {
            getView().appendMvRanks(mvBeans);
        } else {
            getView().showNoMore();
        }
    }
}
