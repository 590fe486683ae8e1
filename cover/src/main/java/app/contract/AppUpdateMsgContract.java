package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.bean.MsgCountBean;

public interface AppUpdateMsgContract {
    /**
     * Implemented by the main and message screens: shows a newer app version and the message
     * counts.
     */
    interface AppUpdateMsgView extends MvpView {
        void showNewVersion(AppUpdateBean appUpdate);

        void showMsgCount(MsgCountBean msgCount);
    }

    /**
     * Requests the app update check and the message counts; the answers come back through the
     * view.
     */
    interface AppUpdateMsgPresenter {
        void checkAppVersion();

        void loadMsgCount();
    }
}
