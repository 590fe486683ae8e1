package app.contract;

import app.base.MvpView;

public interface UploadThemeContract {
    /**
     * onComplete takes no arguments, so it carries no share result.
     */
    interface SharePresenter extends MvpView {
        void onComplete();
    }

    interface ShareView {
        /**
         * Both parameters are Strings; keep shareContent before shareUrl.
         */
        void showShareResult(String shareContent, String shareUrl);
    }
}
