/*
 * Drives the personal profile screen through the shared API service: updating the profile, loading
 * a user's info, toggling follow and reporting a user. Each method builds its parameters on top of
 * createParams, subscribes a matching observer with the app's schedulers and hands the
 * subscription to addDisposable. updateProfile chains two requests, so the view hears back only
 * after the update succeeds and the user info has been fetched again.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.PersonalContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserProfilePresenter extends BasePresenter<PersonalContract.PersonalView>
        implements PersonalContract.PersonalPresenter {
    @Override
    public void updateProfile(String avatarPath, String nickName, int gender, String introduce) {
        Map<String, Object> dataParams;
        dataParams = createParams();
        // gender is always sent. nickname and signature are added only when non-empty, so blank
        // fields are not sent at all.
        dataParams.put("gender", gender);
        if (!isEmptyText(nickName)) {
            dataParams.put("nickname", nickName);
        }
        if (!isEmptyText(introduce)) {
            dataParams.put("signature", introduce);
        }
        RequestBody body;
        // With an avatar the fields go as multipart, otherwise as a plain form
        if (!isEmptyText(avatarPath)) {
            // Every collected field, base parameters included, becomes a text part through
            // String.valueOf. The file goes in a head_image part named after the file.
            File avatarFile = new File(avatarPath);
            RequestBody avatarBody = RequestBody.create(MultipartBody.FORM, avatarFile);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (String key : dataParams.keySet()) {
                Object value = dataParams.get(key);
                builder.addFormDataPart(key, String.valueOf(value));
            }
            builder.addFormDataPart("head_image", avatarFile.getName(), avatarBody);
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            // Without an avatar the same fields go as url-encoded form pairs, again turned into
            // text with String.valueOf.
            for (String key : dataParams.keySet()) {
                Object value = dataParams.get(key);
                builder.add(key, String.valueOf(value));
            }
            body = builder.build();
        }
        Disposable disposable;
        disposable = ApiClient.getApiService().updateUser(body)
                .flatMap(it -> ApiClient.getApiService().getUserInfo(dataParams))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProfileUpdateObserver(this, getView()));
        addDisposable(disposable);
    }

    @Override
    public void loadProfile(String userId) {
        Map<String, Object> params;
        Disposable disposable;
        params = createParams();
        // userId selects whose profile is loaded, and the result goes to PersonalInfoObserver.
        params.put("user_id", userId);
        disposable = ApiClient.getApiService().getUserInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new PersonalInfoObserver(this, getView()));
        addDisposable(disposable);
    }

    /**
     * isFollow 0 means the user is not followed yet, so this follows and reports type 1. Any other
     * value unfollows and reports type 0.
     */
    @Override
    public void toggleFollow(int isFollow, String userId) {
        // Raw type, so both addFollow and delFollow can be assigned to the same variable.
        Observable observable;
        int type;
        Map<String, Object> params = createParams();
        params.put("follow_user_id", userId);
        if (isFollow == 0) {
            type = 1;
            observable = ApiClient.getApiService().addFollow(params);
        } else {
            type = 0;
            observable = ApiClient.getApiService().delFollow(params);
        }
        Disposable disposable;
        // Because observable is raw, the generic return type of subscribeWith is erased to
        // Observer, which is why the result is cast to Disposable.
        disposable = (Disposable) observable
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new FollowResultObserver(this, getView(), type));
        addDisposable(disposable);
    }

    @Override
    public void reportUser(String userId, String content) {
        Map<String, Object> params = createParams();
        // The reported user's id and the free-text content are the only fields added to the base
        // parameters.
        params.put("report_user_id", userId);
        params.put("content", content);
        Disposable disposable;
        disposable = ApiClient.getApiService().addReport(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ReportSuccessObserver(this, getView()));
        addDisposable(disposable);
    }
}
