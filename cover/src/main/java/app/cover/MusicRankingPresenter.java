package app.cover;

import app.base.BasePresenter;
import app.contract.MusicRankingContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.MusicRankingBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

public class MusicRankingPresenter extends BasePresenter<MusicRankingContract.MusicRankingView>
        implements MusicRankingContract.MusicRankingPresenter {

    @Override
    public void loadRanking(int pageIndex, int pageSize) {
        Map<String, Object> params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(ApiClient.getApiService()
                .getMusicUseRanking(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new MusicRankingObserver(this, getView(), pageIndex)));
    }

    /**
     * data must not be null. On page 1, rows go to showRanking, or the empty state shows. On
     * later pages, rows go to appendRanking, or showNoMoreRanking runs when the page is empty.
     */
    final void showRankingList(int pageIndex, List<MusicRankingBean> data) {
        int dataCount = data.size();
        if (pageIndex == 1) {
            if (dataCount != 0) {
                getView().showRanking(data);
            } else {
                getView().showEmpty();
            }
        } else {
            if (dataCount != 0) {
                getView().appendRanking(data);
            } else {
                getView().showNoMoreRanking();
            }
        }
    }

}
