package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverLabelBean;
import com.prisano.biz.bean.cover.CoverParamBean;

import java.util.List;

public interface CoverParamContract {
    /**
     * Extends MvpView; selectLabel takes a String id, and getLabelId returns one.
     */
    interface CoverParamPresenter extends MvpView {
        void showLabels(List<CoverLabelBean> labels);

        void selectLabel(String id);

        String getLabelId();
    }

    interface CoverParamView {
        void showParamLoading();

        /**
         * showParam and showParamDetail share the same CoverParamBean signature, so calling the
         * wrong one still compiles.
         */
        void showParam(CoverParamBean paramBean);

        void showParamDetail(CoverParamBean paramBean);
    }
}
