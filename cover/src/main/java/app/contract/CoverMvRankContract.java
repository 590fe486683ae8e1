package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface CoverMvRankContract {
    /**
     * Implemented by HomeMvFragment. showMvRanks shows the first page, appendMvRanks adds a later
     * one.
     */
    interface CoverMvRankView extends MvpView {
        void showMvRanks(List<CoverMvBean> mvs);

        void onLoadMoreFailed(int pageIndex);

        void appendMvRanks(List<CoverMvBean> mvs);

        void showMvRankEmpty();

        void showNoMore();
    }

    interface CoverMvRankPresenter {
        void loadMvsByTag(int pageSize, int pageIndex, String tagId);
    }
}
