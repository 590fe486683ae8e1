package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.LoginBean;

public interface LoginContract {
    interface LoginView extends MvpView {
        void onLoggedIn(LoginBean loginBean);

        void onCodeSent();

        void onPhoneVerified(int isMusician);

        String getPhone();

        String getCode();
    }

    interface LoginPresenter {
        void login(String phone, String code);

        void verifyPhone(String phone, String code);

        /**
         * Third-party login with the platform's uid, unionid, name, gender and icon URL; type is the
         * platform (1 WeChat, 2 QQ, 3 Weibo).
         */
        void submitCertification(String uid, String unionId, String name, String gender, String iconUrl, String type);

        void sendVerifyCode(String phone, int type);
    }
}
