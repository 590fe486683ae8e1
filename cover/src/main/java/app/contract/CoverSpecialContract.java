package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverSpecialBean;

public interface CoverSpecialContract {
    /**
     * Receives the whole special list reply in one call.
     */
    interface CoverSpecialView extends MvpView {
        void showSpecialList(CoverSpecialBean specialList);
    }

    interface CoverSpecialPresenter {
        void loadSpecialList();
    }
}
