package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverIndexBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;

public interface CoverSeasonContract {
    /**
     * The cover home screens: the cover index (or channel banner) reply and the scout result.
     */
    interface CoverSeasonView extends MvpView {
        void showCoverIndex(CoverIndexBean coverIndex);

        void showScoutResult(CoverSeasonDetailBean scoutResult);
    }

    interface CoverSeasonPresenter {
        void loadChannelBanner();

        void loadCoverIndex();

        void loadScoutResult();
    }
}
