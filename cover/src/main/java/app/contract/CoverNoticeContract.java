package app.contract;

import app.base.MvpView;

public interface CoverNoticeContract {
    /**
     * Presenter and view each take a single String notice value.
     */
    interface CoverNoticePresenter extends MvpView {
        void onNoticeClick(String coverNotice);
    }

    interface CoverNoticeView {
        void showNotice(String coverNotice2);
    }
}
