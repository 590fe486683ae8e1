package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MainFindBean;

public interface MainFindContract {
    /**
     * Extends MvpView, so a presenter implementation is also usable as an MvpView.
     */
    interface MainFindPresenter extends MvpView {
        void onFindData(MainFindBean mainFindBean);

        void onTabSelect(int position);

        void onPageLoad(int page);
    }

    /**
     * Every method takes a plain int with no declared range, so callers must agree on what each
     * position or page counts from.
     */
    interface MainFindView {
        void showTab(int position);

        void showList(int position);

        void showBanner(int position);

        void showPage(int page);

        void refreshFind();
    }
}
