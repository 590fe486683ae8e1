/*
 * Links a message list screen to a presenter that loads messages of one type page by page. Replies
 * arrive through the view's show, append, empty and end-of-list callbacks.
 */
package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MessageBean;

import java.util.List;

public interface MessageContract {
    /**
     * showMessages takes page 1 and appendMessages the later pages.
     */
    interface MessageView extends MvpView {
        void onLoadMoreFailed(int pageIndex);

        void appendMessages(List<MessageBean> messages);

        void showMessages(List<MessageBean> messages);

        void showMessageEmpty();

        void showNoMoreMessages();
    }

    interface MessagePresenter {
        void loadMessages(int msgType, int pageSize, int pageIndex);
    }
}
