package app.contract;

import app.base.MvpView;
import com.prisano.biz.bean.LoginBean;

/**
 * Nested interfaces here are implicitly public and static, so callers name them as
 * LoginContract.LoginPresenter and LoginContract.LoginView.
 */
public interface LoginContract {
    /**
     * Extends MvpView, so any implementation can also be passed wherever an MvpView is expected.
     */
    interface LoginPresenter extends MvpView {
        void login(LoginBean loginBean);

        void logout();

        void setLoginType(int type);

        String getToken();

        String getPhone();
    }

    interface LoginView {
        void showTip(String titile, String content);

        void saveUser(String phone, String token);

        /**
         * All six parameters are Strings, so the compiler cannot catch two swapped; keep the order
         * id, token, name, header, lastDeviceFlag, userType.
         */
        void onLoginSuccess(String id, String token, String name, String header, String lastDeviceFlag, String userType);

        void showErrorCode(String desc, int code);
    }
}
