/*
 * Each request method fills a map from createParams, sends one ApiClient call, switches threads
 * with RxSchedulers.applySchedulers and registers the subscription with addDisposable. Phone login
 * and third-party login send different requests but share LoginObserver for the reply. verifyPhone
 * uses an inline ProgressObserver that passes the returned profile's musician flag to the view.
 * handleLogin forwards a LoginBean to onLoggedIn.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.LoginContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.LoginBean;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.Map;

// Presenter of the login and musician-certification screens: SMS code, phone login, third-party login, phone check.
public class MusicianCerPresenter extends BasePresenter<LoginContract.LoginView> {

    /**
     * phone and type are sent as given. The reply goes to SmsSendObserver.
     */
    public void sendVerifyCode(String phone, int type) {
        Map<String, Object> params = createParams();
        params.put("phone", phone);
        params.put("type", type);
        addDisposable(ApiClient.getApiService().sendVerifyCode(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new SmsSendObserver(this, getView())));
    }

    public void login(String phone, String code) {
        Map<String, Object> params = createParams();
        params.put("phone", phone);
        params.put("code", code);
        addDisposable(ApiClient.getApiService().login(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoginObserver(this, getView())));
    }

    /**
     * Sends loginThirdParty, with name sent as nickname and iconUrl as head_image. The reply goes
     * to the same LoginObserver that login uses.
     */
    public void submitCertification(String uid, String unionId, String name, String gender, String iconUrl, String type) {
        Map<String, Object> params = createParams();
        params.put("uid", uid);
        params.put("union_id", unionId);
        params.put("nickname", name);
        params.put("gender", gender);
        params.put("head_image", iconUrl);
        params.put("type", type);
        addDisposable(ApiClient.getApiService().loginThirdParty(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new LoginObserver(this, getView())));
    }

    /**
     * Sends bindPhone with phone and code. Errors get ProgressObserver's base handling.
     */
    public void verifyPhone(String phone, String code) {
        Map<String, Object> params = createParams();
        params.put("phone", phone);
        params.put("code", code);
        addDisposable(ApiClient.getApiService().bindPhone(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<PersonalBean>(getView()) {
                    @Override
                    public void onSuccess(PersonalBean personal) {
                        // Only the getIsMusician value of the returned profile reaches the view.
                        // getView() is not null-checked here.
                        getView().onPhoneVerified(personal.getIsMusician());
                    }
                }));
    }

    /**
     * Passes the bean to onLoggedIn as received, without changing it or checking the view for
     * null.
     */
    void handleLogin(LoginBean loginBean) {
        getView().onLoggedIn(loginBean);
    }
}
