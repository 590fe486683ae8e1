package app.contract;

import app.base.MvpView;

public interface CoverLabelContract {
    /**
     * Implemented by CoverMvView. showCollected and showLiked get 0 for a new collect or like and
     * 1 when the server reports it was already done.
     */
    interface CoverLabelView extends MvpView {
        void showUserFollowed(String userId);

        void showCollected(String coverId, int repeated);

        void showLiked(String coverId, int repeated);

        void showUncollected(String coverId);
    }

    interface CoverLabelPresenter {
        void followUser(String userId);

        void collectCover(String coverId);

        void uncollectCover(String coverId);

        void likeCover(String coverId);
    }
}
