package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.bean.MsgCountBean;

public interface AppUpdateMsgContract {
    /**
     * Takes two unrelated bean types: one for the update check and one for the message count.
     */
    interface AppUpdateMsgPresenter extends MvpView {
        void checkUpdate(AppUpdateBean appUpdate);

        void loadMsgCount(MsgCountBean msgCount);
    }

    /**
     * Both methods take no arguments, so everything the dialog shows must come from state the view
     * already holds.
     */
    interface AppUpdateMsgView {
        void showUpdateDialog();

        void hideUpdateDialog();
    }
}
