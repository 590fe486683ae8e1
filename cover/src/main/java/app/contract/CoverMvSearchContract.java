package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface CoverMvSearchContract {
    /**
     * Extends MvpView; showSearchMvs and appendSearchMvs share the List<CoverMvBean> element type.
     */
    interface CoverMvSearchPresenter extends MvpView {
        void showSearchMvs(List<CoverMvBean> top);

        void setSearchType(int type);

        void appendSearchMvs(List<CoverMvBean> results);

        void hideSearchLoading();

        void showSearchEmpty();

        void selectSearchMv(int position);
    }

    interface CoverMvSearchView {
        void showSearchTip(int type, String coverMvId);

        /**
         * Two ints then two Strings; within each pair a swap still compiles, so keep type,
         * position, coverMvId, coverName.
         */
        void showSearchResult(int type, int position, String coverMvId, String coverName);
    }
}
