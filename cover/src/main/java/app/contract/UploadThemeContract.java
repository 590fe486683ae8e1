package app.contract;

import app.base.MvpView;

public interface UploadThemeContract {
    /**
     * onThemeUploaded comes about two seconds after the submit succeeded.
     */
    interface UploadThemeView extends MvpView {
        void onThemeUploaded();
    }

    interface UploadThemePresenter {
        void uploadTheme(String musicName, String lyrics);
    }
}
