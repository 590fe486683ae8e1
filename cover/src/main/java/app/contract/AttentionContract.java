package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.AttentionBean;

public interface AttentionContract {
    /**
     * Implemented by AttentionFragment. Unlike the list-based contracts, showAttentions (first
     * page, replaces the list) and appendAttentions (later pages) each take a whole AttentionBean.
     */
    interface AttentionView extends MvpView {
        void appendAttentions(AttentionBean attention);

        void onLoadMoreFailed(int pageIndex);

        void showAttentions(AttentionBean attention);

        void updateChannelFollow(int isFollow);

        void updateUserFollow(int isFollow);

        void showNoMore();

        void hideAttentionLoading();
    }

    interface AttentionPresenter {
        /**
         * Page size first, then the 1-based page index.
         */
        void loadAttentionPage(int pageSize, int pageIndex);

        /**
         * attentionState is the user's current follow state: 0 follows, any other value
         * unfollows.
         */
        void toggleFollowUser(int attentionState, String userId);

        void followChannel(int channelId);

        void unfollowChannel(int channelId);
    }
}
