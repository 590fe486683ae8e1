package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.AppUpdateBean;

public interface AppSettingContract {
    /**
     * Extends MvpView; the update check takes an AppUpdateBean, while logout and the setting save
     * take at most a String.
     */
    interface AppSettingPresenter extends MvpView {
        void checkAppVersion(AppUpdateBean appUpdate);

        void onLogout();

        void saveSetting(String exit);
    }

    /**
     * Only showCacheSize takes an argument; the other three work from state the view already
     * holds.
     */
    interface AppSettingView {
        void showSettings();

        void clearCache();

        void showCacheSize(String checkAppVersion);

        void showLogoutButton();
    }
}
