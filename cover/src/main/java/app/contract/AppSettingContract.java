package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.AppUpdateBean;

public interface AppSettingContract {
    /**
     * Implemented by the settings and feedback screens: shows the cache size and a newer app
     * version, and hears when feedback was submitted.
     */
    interface AppSettingView extends MvpView {
        void showNewVersion(AppUpdateBean appUpdate);

        void onFeedbackSubmitted();

        void showCacheSize(String cacheSize);
    }

    /**
     * Clears and loads the cache size, checks for a newer app version and submits feedback text.
     */
    interface AppSettingPresenter {
        void clearCache();

        void checkAppVersion();

        void submitFeedback(String text);

        void loadCacheSize();
    }
}
