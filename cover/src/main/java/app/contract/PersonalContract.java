package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.PersonalBean;

public interface PersonalContract {
    interface PersonalView extends MvpView {
        void onProfileLoaded(PersonalBean personal);

        void onFollowChanged(int isFollow);
    }

    interface PersonalPresenter {
        void reportUser(String userId, String content);

        /**
         * avatarPath, nickName and signature are sent only when not empty; gender is always sent.
         */
        void updateProfile(String avatarPath, String nickName, int gender, String signature);

        void toggleFollow(int isFollow, String userId);

        void loadProfile(String userId);
    }
}
