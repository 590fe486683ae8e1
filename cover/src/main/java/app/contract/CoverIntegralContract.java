package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverIntegralBean;

import java.util.List;

public interface CoverIntegralContract {
    /**
     * Implemented by CoverMineScoreActivity. showIntegrals shows the first page, appendIntegrals
     * adds a later one.
     */
    interface CoverIntegralView extends MvpView {
        void showIntegrals(List<CoverIntegralBean> integrals);

        void onLoadMoreFailed(int pageIndex);

        void appendIntegrals(List<CoverIntegralBean> integrals);

        void showNoMore();

        void showIntegralEmpty();
    }

    interface CoverIntegralPresenter {
        /**
         * Page size first, then the 1-based page index.
         */
        void loadIntegralRecords(int pageSize, int pageIndex);
    }
}
