package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;

public interface CoverInfoContract {
    /**
     * Takes a CoverSeasonDetailBean for info and a String id for selection.
     */
    interface CoverInfoPresenter extends MvpView {
        void showInfo(CoverSeasonDetailBean coverInfo);

        void selectInfo(String id);
    }

    interface CoverInfoView {
        void showInfoTip(String studioId);

        /**
         * Two Strings, studioId then studioName; the compiler cannot catch them swapped.
         */
        void showInfoDetail(String studioId, String studioName);
    }
}
