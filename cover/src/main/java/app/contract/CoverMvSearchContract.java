package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface CoverMvSearchContract {
    /**
     * The topic or channel screen: shows its works page by page and the follow state of one row.
     */
    interface CoverMvSearchView extends MvpView {
        void appendMvs(List<CoverMvBean> mvs);

        void showLoadMoreFailed(int lastLoadedPage);

        void showMvs(List<CoverMvBean> mvs);

        void showNoMvs();

        void showNoMoreMvs();

        void showFollowState(int followState);
    }

    interface CoverMvSearchPresenter {
        void toggleFollow(int followState, String followUserId);

        /**
         * Loads page pageIndex of the works whose idKey is id, from the endpoint named by detail.
         */
        void loadMvs(int id, int pageIndex, String idKey, String detail);
    }
}
