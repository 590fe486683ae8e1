package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.bean.PersonalBean;

import java.util.List;

public interface ChannelContract {
    /**
     * Implemented by AttentionListFragment: MvChannelListBean for the followed channels and
     * PersonalBean for the followed users.
     */
    interface ChannelView extends MvpView {
        void setChannelType(int type);

        void appendMvChannels(List<MvChannelListBean> mvChannels);

        void showMvChannels(List<MvChannelListBean> mvChannels);

        void showFollowUsers(List<PersonalBean> users);

        void appendFollowUsers(List<PersonalBean> users);

        void showNothingFollowed();

        void showNoMore();
    }

    interface ChannelPresenter {
        void loadFollowChannelList(int pageSize, int pageIndex);

        /**
         * userId is sent as user_id and type as type.
         */
        void loadFollowList(String userId, String type, int pageSize, int pageIndex);
    }
}
