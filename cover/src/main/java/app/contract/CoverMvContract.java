package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverMvBean;

import java.util.List;

public interface CoverMvContract {
    /**
     * Extends MvpView; showCoverMvs and appendCoverMvs share the List<CoverMvBean> element type.
     */
    interface CoverMvPresenter extends MvpView {
        void showCoverMvs(List<CoverMvBean> coverMv);

        void setCoverMvType(int type);

        void appendCoverMvs(List<CoverMvBean> results);

        void selectCoverMv(int position);

        void showCoverMvEmpty();

        void hideCoverMvLoading();
    }

    interface CoverMvView2 {
        /**
         * The id is a String while type and position are ints; the two ints can be swapped without
         * a compile error.
         */
        void showCoverMvStatus(String coverMvId, int type, int position);

        void showCoverMvItem(int list, String noData);
    }
}
