package app.contract;

import app.base.MvpView;

public interface CoverRecommendContract {
    /**
     * The view gets the local path of the video that the presenter downloaded or found cached.
     */
    interface CoverRecommendView extends MvpView {
        void onVideoDownloaded(String videoPath);
    }

    interface CoverRecommendPresenter {
        void loadVideo(String videoUrl);
    }
}
