package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.PersonalBean;

public interface PersonalContract {
    /**
     * Extends MvpView; the profile arrives as a single PersonalBean, not a list.
     */
    interface PersonalPresenter extends MvpView {
        void onProfileLoaded(PersonalBean personal);

        void selectProfileTab(int page);
    }

    interface PersonalView {
        void showProfileText(String title, String content);

        /**
         * Three String parameters around one int; keep the order title, content, type, header.
         */
        void showProfileDetail(String title, String content, int type, String header);

        void showProfileField(int page, String fans);

        void showProfileAvatar(String fans);
    }
}
