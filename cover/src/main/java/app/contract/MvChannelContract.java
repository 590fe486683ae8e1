package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MvChannelListBean;

import java.util.List;

public interface MvChannelContract {
    /**
     * Extends MvpView; showChannels and appendChannels take the same List<MvChannelListBean> type.
     */
    interface MvChannelPresenter extends MvpView {
        void showChannels(List<MvChannelListBean> channels);

        void setChannelId(int channelId);

        void appendChannels(List<MvChannelListBean> channels);

        void hideChannelLoading();

        void showChannelEmpty();

        void selectChannel(int whichItem);
    }

    interface MvChannelView {
        void showChannelTab(int channelId);

        void showChannelGrid(int type);

        /**
         * Both arguments are ints, so passing whichItem and channelId in the wrong order still
         * compiles.
         */
        void showChannelItems(int channelId, int whichItem);
    }
}
