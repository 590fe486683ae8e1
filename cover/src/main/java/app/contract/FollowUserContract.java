package app.contract;

import app.base.MvpView;

public interface FollowUserContract {
    /**
     * isFollow is the user's follow state after the request: 1 followed, 0 not followed.
     */
    interface FollowUserView extends MvpView {
        void onFollowChanged(String userId, int isFollow);
    }

    interface FollowUserPresenter {
        /**
         * isFollow is the current follow state: 0 follows the user, any other value unfollows.
         */
        void toggleFollow(String userId, int isFollow);
    }
}
