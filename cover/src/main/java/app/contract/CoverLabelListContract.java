package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverLabelBean;

import java.util.List;

public interface CoverLabelListContract {
    /**
     * Extends MvpView and takes a List<CoverLabelBean>.
     */
    interface CoverLabelListPresenter extends MvpView {
        void showLabelList(List<CoverLabelBean> coverLabelList);
    }

    interface CoverLabelListView {
        /**
         * Takes no arguments.
         */
        void showLabelLoading();
    }
}
