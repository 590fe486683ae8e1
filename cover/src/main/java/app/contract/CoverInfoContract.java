package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;

public interface CoverInfoContract {
    /**
     * Implemented by CoverStarView: shows the result of a PK vote and marks a user as followed.
     */
    interface CoverInfoView extends MvpView {
        void showVoteResult(CoverSeasonDetailBean voteResult);

        void showFollowed(String userId);
    }

    interface CoverInfoPresenter {
        void followUser(String userId);

        /**
         * Votes in the PK coverPkId for the recording coverRecordingId.
         */
        void vote(String coverPkId, String coverRecordingId);
    }
}
