package com.prisano.biz.base;

import com.prisano.biz.api.ApiException;
import com.prisano.biz.common.UserSession;

import app.base.MvpView;
import io.reactivex.observers.DisposableObserver;

// Base of every request observer: hands the answer to onSuccess, ends the view's loading, reports errors.
public abstract class ProgressObserver<T> extends DisposableObserver<T> {
    private final MvpView view;

    public ProgressObserver(MvpView view) {
        this.view = view;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (view == null) return;
        view.hideLoading();
        if (e instanceof ApiException) {
            if (((ApiException) e).getCode() == 401) {
                // token no longer valid: log out and open the login screen
                UserSession.getInstance().clearToken();
                view.showLoading2();
            } else {
                view.showToast(String.valueOf(e.getMessage()));
            }
        } else {
            view.showToast("网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
        if (view != null) view.hideLoading();
    }
}
