package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverPkBean;

public interface CoverPkContract {
    /**
     * showPkResult takes a String alongside the CoverPkBean; showPkDetail takes only a String.
     */
    interface CoverPkPresenter extends MvpView {
        void showPkResult(String coverPk, CoverPkBean coverPkResult);

        void showPkDetail(String cover);
    }

    /**
     * Receives only a String pkId.
     */
    interface CoverPkView {
        void showPkTip(String pkId);
    }
}
