package app.contract;

import app.base.MvpView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prisano.biz.bean.cover.CoverSeasonBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;

import java.util.List;

public interface CoverSeasonDetailContract {
    /**
     * Takes CoverSeasonDetailBean for info, a List<CoverSeasonBean> for the season list, and
     * List<MultiItemEntity> for items.
     */
    interface CoverSeasonDetailPresenter extends MvpView {
        void showSeasonInfo(CoverSeasonDetailBean seasonDetail);

        void showSeasonList(List<CoverSeasonBean> seasonDetail);

        void showSeasonDetailEmpty();

        /**
         * MultiItemEntity from BaseRecyclerViewAdapterHelper lets one list mix rows of different
         * item types, each reporting its own type.
         */
        void showSeasonItems(List<MultiItemEntity> seasonItem);

        void appendSeasonItems(List<MultiItemEntity> results);

        void hideSeasonDetailLoading();
    }

    interface CoverSeasonDetailView {
        void refreshSeasonDetail();

        /**
         * Two Strings then two ints; keep seasonItem, seasonTitle, type, count.
         */
        void showSeasonDetailItem(String seasonItem, String seasonTitle, int type, int count);

        /**
         * Two Strings then two ints; keep seasonTitle, coverSeasonId, type, count.
         */
        void showSeasonDetailTab(String seasonTitle, String coverSeasonId, int type, int count);
    }
}
