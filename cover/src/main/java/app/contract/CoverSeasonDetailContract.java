package app.contract;

import app.base.MvpView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prisano.biz.bean.cover.CoverSeasonBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;

import java.util.List;

public interface CoverSeasonDetailContract {
    /**
     * The user's own season screens: the season info, the season list for the spinner, and the
     * season's items page by page.
     */
    interface CoverSeasonDetailView extends MvpView {
        void showSeasonInfo(CoverSeasonDetailBean seasonDetail);

        void showSeasonList(List<CoverSeasonBean> seasons);

        void showSeasonDetailEmpty();

        /**
         * MultiItemEntity from BaseRecyclerViewAdapterHelper lets one list mix rows of different
         * item types, each reporting its own type.
         */
        void showSeasonItems(List<MultiItemEntity> items);

        void appendSeasonItems(List<MultiItemEntity> items);

        void showNoMoreSeasonItems();
    }

    interface CoverSeasonDetailPresenter {
        void loadSeasonList();

        void loadSeasonPkList(String seasonId, String userId, int pageSize, int pageIndex);

        void loadScoutList(String seasonId, String userId, int pageSize, int pageIndex);
    }
}
