package app.contract;

import app.base.MvpView;

public interface CoverRecommendContract {
    /**
     * Presenter and view each take a single String labelId.
     */
    interface CoverRecommendPresenter extends MvpView {
        void selectRecommend(String labelId);
    }

    interface CoverRecommendView {
        void showRecommend(String labelId);
    }
}
