/*
 * Links the channel list screen to a presenter that pages channels and joins or quits one channel
 * by its numeric id.
 */
package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MvChannelListBean;

import java.util.List;

public interface MvChannelContract {
    /**
     * showChannels takes page 1 and appendChannels the later pages.
     */
    interface MvChannelView extends MvpView {
        void appendChannels(List<MvChannelListBean> channels);

        void onLoadMoreFailed(int pageIndex);

        void showChannels(List<MvChannelListBean> channels);

        void showChannelEmpty();

        void showNoMoreChannels();

        void onFollowChanged(int isFollow);
    }

    interface MvChannelPresenter {
        void joinChannel(int mvChannelId);

        void quitChannel(int mvChannelId);

        /**
         * Page index comes before page size, the reverse of loaders such as
         * MessagePresenter.loadMessages.
         */
        void loadChannels(int pageIndex, int pageSize);
    }
}
