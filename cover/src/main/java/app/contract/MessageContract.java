package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.MessageBean;

import java.util.List;

public interface MessageContract {
    /**
     * Extends MvpView; the show and append methods take the same List<MessageBean> element type.
     */
    interface MessagePresenter extends MvpView {
        void setMessageType(int type);

        void showMessages(List<MessageBean> messages);

        void appendMessages(List<MessageBean> cMessages);

        void hideMessageLoading();

        void showMessageEmpty();
    }

    interface MessageView {
        /**
         * Takes three ints (type, page, whichPage), so swapped arguments still compile; keep this
         * order.
         */
        void showMessagePage(int type, int page, int whichPage);
    }
}
