package app.contract;

import app.base.MvpView;

public interface CoverRatingContract {
    interface CoverRatingPresenter extends MvpView {
        /**
         * The presenter takes only a String studioId.
         */
        void submitRating(String studioId);
    }

    interface CoverRatingView {
        /**
         * The two floats, rate then rating, can be swapped without a compile error.
         */
        void showRating(String studioId, String grade, float rate, float rating);
    }
}
