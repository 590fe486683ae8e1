package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.bean.PersonalBean;

import java.util.List;

public interface ChannelContract {
    /**
     * Handles two element types: MvChannelListBean for the mv channel methods and PersonalBean for
     * the personal channel methods.
     */
    interface ChannelPresenter extends MvpView {
        void setChannelType(int type);

        void showMvChannels(List<MvChannelListBean> mvChannels);

        void appendMvChannels(List<MvChannelListBean> mvChannels);

        void showPersonalChannels(List<PersonalBean> results);

        void appendPersonalChannels(List<PersonalBean> personal);

        void hidePersonalChannelLoading();

        void showPersonalChannelEmpty();
    }

    interface ChannelView {
        /**
         * Takes two ints, type then channels, so swapped values still compile.
         */
        void showChannelPage(int type, int channels);

        /**
         * Two Strings then two ints; keep title, type, channelId, listType.
         */
        void showChannelDetail(String title, String type, int channelId, int listType);
    }
}
