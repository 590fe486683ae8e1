/*
 * Requests verification codes and logs in by phone code or by a third-party account. Both logins
 * go through handleLogin. On success, handleLogin saves the token and user id in UserSession,
 * posts a LoginEvent on the default EventBus, and then tells the view whether the account is new.
 * sendCode starts the view's countdown only after the server accepts the request.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.LoginBean;
import com.prisano.biz.bean.event.LoginEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.contract.LoginContract;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends the verification code and logs in by code or by a third-party account; a login stores the token and user id.
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    public void sendCode(String phone, String type) {
        Map<String, Object> params = createParams();
        params.put("phone", phone);
        params.put("type", type);
        // type is sent as given, and the countdown starts only on success, so a failed send leaves
        // the button state to the observer.
        addDisposable(ApiClient.getApiService().sendVerifyCode(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        if (getView() != null) getView().startCountDown();
                    }
                }));
    }

    public void login(String phone, String code) {
        Map<String, Object> params = createParams();
        params.put("phone", phone);
        params.put("code", code);
        handleLogin(ApiClient.getApiService().login(params));
    }

    /**
     * The profile fields are sent under the server's key names; for example, avatar goes out as
     * head_image.
     */
    public void thirdPartyLogin(String openId, String unionId, String nickname, String gender, String avatar, String type) {
        Map<String, Object> params = createParams();
        params.put("openid", openId);
        params.put("unionid", unionId);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("head_image", avatar);
        params.put("type", type);
        handleLogin(ApiClient.getApiService().loginThirdParty(params));
    }

    private void handleLogin(Observable<LoginBean> request) {
        // Loading is shown only when a view is attached; the same view reference is then handed to
        // the observer.
        if (getView() != null) getView().showLoading();
        addDisposable(request
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<LoginBean>(getView()) {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // The token and user id are stored before the event is posted, so
                        // LoginEvent subscribers can read the new session.
                        UserSession.getInstance().setToken(bean.getToken());
                        UserSession.getInstance().setUserId(bean.getUserId());
                        EventBus.getDefault().post(new LoginEvent());
                        // An isNewUser value of 1 maps to 1, and any other value, such as 0 or 2,
                        // maps to 0.
                        if (getView() != null) getView().onVerifyResult(bean.getIsNewUser() == 1 ? 1 : 0);
                    }
                }));
    }
}
