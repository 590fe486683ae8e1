/*
 * Links the find screen to a presenter that refreshes the find data, delivered through onFindData,
 * and joins or quits channels and topics by their numeric ids.
 */
package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MainFindBean;

public interface MainFindContract {
    /**
     * The follow callbacks take the new is_follow value: 1 joined, 0 left.
     */
    interface MainFindView extends MvpView {
        void onFindData(MainFindBean mainFindBean);

        void onChannelFollowChanged(int isFollow);

        void onTopicFollowChanged(int isFollow);
    }

    interface MainFindPresenter {
        void quitChannel(int mvChannelId);

        void joinTopic(int mvTopicId);

        void joinChannel(int mvChannelId);

        void quitTopic(int mvTopicId);

        void refreshFind();
    }
}
