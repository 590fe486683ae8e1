package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MvTopicListBean;

import java.util.List;

public interface MvTopicContract {
    /**
     * Extends MvpView; showTopics and appendTopics share the List<MvTopicListBean> element type.
     */
    interface MvTopicPresenter extends MvpView {
        void showTopics(List<MvTopicListBean> topics);

        void setTopicId(int topicId);

        void appendTopics(List<MvTopicListBean> topics);

        void hideTopicLoading();

        void showTopicEmpty();

        void selectTopic(int whichTopic);
    }

    interface MvTopicView {
        void showTopicTab(int topicId);

        void showTopicPage(int whichTopic);

        /**
         * Takes two ints, type then whichTopic; the compiler cannot catch these swapped.
         */
        void showTopicGrid(int type, int whichTopic);
    }
}
