package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverLabelBean;

import java.util.List;

public interface CoverLabelListContract {
    /**
     * Implemented by MainHomeFragment, which builds its pager from the labels.
     */
    interface CoverLabelListView extends MvpView {
        void showLabelList(List<CoverLabelBean> labels);
    }

    interface CoverLabelListPresenter {
        /**
         * Requests the cover labels; they arrive through showLabelList.
         */
        void loadLabels();
    }
}
