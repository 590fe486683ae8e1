package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverIndexBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;

public interface CoverSeasonContract {
    /**
     * Takes two bean types: CoverIndexBean for the index and CoverSeasonDetailBean for the detail.
     */
    interface CoverSeasonPresenter extends MvpView {
        void showCoverIndex(CoverIndexBean seasonIndex);

        void showSeasonDetail(CoverSeasonDetailBean coverSeasonDetail);
    }

    /**
     * All three methods take no arguments, so they carry no error or title data.
     */
    interface CoverSeasonView {
        void showSeasonEmpty();

        void showSeasonError();

        void showSeasonTitle();
    }
}
