/*
 * Links the topic list screen to a presenter that pages topics and joins or quits one topic by its
 * numeric id.
 */
package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MvTopicListBean;

import java.util.List;

public interface MvTopicContract {
    /**
     * showTopics takes page 1 and appendTopics the later pages.
     */
    interface MvTopicView extends MvpView {
        void appendTopics(List<MvTopicListBean> topics);

        void onLoadMoreFailed(int pageIndex);

        void showTopics(List<MvTopicListBean> topics);

        void showTopicEmpty();

        void showNoMoreTopics();

        void onFollowChanged(int isFollow);
    }

    interface MvTopicPresenter {
        void joinTopic(int mvTopicId);

        void quitTopic(int mvTopicId);

        /**
         * Page index comes before page size, as in MvChannelPresenter.loadChannels.
         */
        void loadTopics(int pageIndex, int pageSize);
    }
}
