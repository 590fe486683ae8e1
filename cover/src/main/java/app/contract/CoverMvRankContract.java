package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface CoverMvRankContract {
    /**
     * Extends MvpView; showMvRanks and appendMvRanks share the List<CoverMvBean> element type.
     */
    interface CoverMvRankPresenter extends MvpView {
        void showMvRanks(List<CoverMvBean> coverMvRank);

        void setMvRankType(int type);

        void appendMvRanks(List<CoverMvBean> results);

        void hideMvRankLoading();

        void showMvRankEmpty();
    }

    interface CoverMvRankView {
        /**
         * Two ints, position then position1, then a String title; the ints can be swapped without
         * a compile error.
         */
        void showMvRank(int position, int position1, String title);
    }
}
