package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;

import java.util.List;

public interface CoverPkDetailContract {
    /**
     * The PK card screen: shows the PK pairs page by page and, with the first page, the season.
     */
    interface CoverPkDetailView extends MvpView {
        void showPkList(List<CoverPkBean> pks);

        void showPkSeason(CoverSeasonDetailBean season);

        void appendPkList(List<CoverPkBean> pks);

        void showNoMorePks();

        void showPkEmpty();
    }

    interface CoverPkDetailPresenter {
        void loadPks(int pageSize, int pageIndex);
    }
}
