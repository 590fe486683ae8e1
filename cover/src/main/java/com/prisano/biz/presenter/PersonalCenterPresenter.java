/*
 * Loads the user's profile through getUserInfo and sends profile edits through updateUser. The
 * settings edit and the sign-up submit build the same request in update. That request is multipart
 * when an image path is given and a plain form otherwise. A fresh getUserInfo is chained after it,
 * so on success the view receives the profile as fetched after the update. The register flag only
 * chooses which view callback gets that profile.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.contract.PersonalContract;
import com.prisano.libs.rx.RxSchedulers;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Loads the user's own profile and saves profile changes (profile screen and sign-up details). */
public class PersonalCenterPresenter extends BasePresenter<PersonalContract.PersonalInfoView> {

    public void loadPersonalInfo() {
        addDisposable(ApiClient.getApiService().getUserInfo(createParams())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<PersonalBean>(getView()) {
                    @Override
                    public void onSuccess(PersonalBean bean) {
                        getView().showPersonalInfo(bean);
                    }
                }));
    }

    public void updatePersonalInfo(String imgPath, String nickname, int gender, String signature) {
        update(imgPath, nickname, gender, signature, false);
    }

    /**
     * Sign-up requires a nickname: an empty one shows a toast and sends nothing.
     * updatePersonalInfo lets it through and simply leaves it out of the request.
     */
    public void submitUserInfo(String imgPath, String nickname, int gender, String signature) {
        if (isEmptyText(nickname)) {
            getView().showToast("请输入昵称");
            return;
        }
        update(imgPath, nickname, gender, signature, true);
    }

    /**
     * gender is always put, but nickname and signature are added only when not empty. Blank fields
     * are therefore omitted rather than sent as empty strings.
     */
    private void update(String imgPath, String nickname, int gender, String signature, boolean register) {
        Map<String, Object> params = createParams();
        params.put("gender", gender);
        if (!isEmptyText(nickname)) {
            params.put("nickname", nickname);
        }
        if (!isEmptyText(signature)) {
            params.put("signature", signature);
        }
        RequestBody body;
        // With an image, every text field becomes a form-data part beside the file part
        // head_image, because one multipart body carries both. Values go through String.valueOf,
        // so gender 1 is sent as "1".
        if (!isEmptyText(imgPath)) {
            File file = new File(imgPath);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.addFormDataPart("head_image", file.getName(), RequestBody.create(MultipartBody.FORM, file));
            body = builder.build();
        } else {
            // Without an image, the same keys go into a URL-encoded form, again stringified with
            // String.valueOf.
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = builder.build();
        }
        getView().showLoading();
        // flatMap discards the update result and then requests getUserInfo. If updateUser fails,
        // the profile request never runs and the error goes to the observer's error path.
        addDisposable(ApiClient.getApiService().updateUser(body)
                .flatMap(o -> ApiClient.getApiService().getUserInfo(createParams()))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<PersonalBean>(getView()) {
                    @Override
                    public void onSuccess(PersonalBean bean) {
                        if (register) {
                            getView().onRegisterSuccess(bean);
                        } else {
                            getView().showPersonalInfo(bean);
                        }
                    }
                }));
    }
}
