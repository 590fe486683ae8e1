package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;

import java.util.List;

public interface CoverPkDetailContract {
    /**
     * Besides the CoverPkBean lists, takes a CoverSeasonDetailBean for the season.
     */
    interface CoverPkDetailPresenter extends MvpView {
        void showPkList(List<CoverPkBean> coverPkList);

        void showPkSeason(CoverSeasonDetailBean coverPkSeason);

        void appendPkList(List<CoverPkBean> results);

        void hidePkLoading();

        void showPkEmpty();
    }

    interface CoverPkDetailView {
        /**
         * Takes two ints, seasonId then type; swapped values still compile.
         */
        void showPkDetail(int seasonId, int type);
    }
}
