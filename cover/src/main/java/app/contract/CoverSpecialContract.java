package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverSpecialBean;

public interface CoverSpecialContract {
    /**
     * Extends MvpView and receives the whole CoverSpecialBean in one call.
     */
    interface CoverSpecialPresenter extends MvpView {
        void showSpecialDetail(CoverSpecialBean coverSpecial);
    }

    /**
     * showSpecial takes no arguments, so the view must already hold what it displays.
     */
    interface CoverSpecialView {
        void showSpecial();
    }
}
