package app.contract;

import app.base.MvpView;

public interface FollowUserContract {
    /**
     * Presenter and view methods share the (String title, int eventType) signature, so values can
     * pass through unchanged.
     */
    interface EventReportPresenter extends MvpView {
        void onReportEvent(String title, int eventType);
    }

    interface EventReportView {
        void reportEvent(String title, int eventType);
    }
}
