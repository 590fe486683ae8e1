package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface CoverMvDetailContract {
    /**
     * Extends MvpView; showCoverMvPlay takes a single CoverMvBean, while the show and append
     * methods take lists.
     */
    interface CoverMvDetailPresenter extends MvpView {
        void showCoverMvDetails(List<CoverMvBean> coverMvDetail);

        void setCoverMvDetailType(int type);

        void appendCoverMvDetails(List<CoverMvBean> results);

        void hideCoverMvDetailLoading();

        void showCoverMvDetailEmpty();

        void playCoverMv();

        void showCoverMvPlay(CoverMvBean coverMvBean);
    }

    interface CoverMvDetailView {
        /**
         * Takes a String then two ints, cacheSize then cacheTime; the two ints can be swapped
         * without a compile error.
         */
        void showCoverMvDetail(String tableName, int cacheSize, int cacheTime);
    }
}
