/*
 * Adds a presenter to the refresh-capable activity. A subclass supplies it through
 * createPresenter, and it is attached to this activity as its view before the base onCreate runs
 * and detached in onDestroy. MvpView calls are routed to toast, dialog and navigator helpers.
 */
package com.prisano.biz.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.base.BasePresenter;
import app.base.MvpView;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.ToastUtils;
import com.prisano.libs.util.ListUtils;

/**
 * @Description: 支持MVP模式的Activity基类
 */
public abstract class BaseMvpActivity<P extends BasePresenter<V>, V extends MvpView> extends BaseRefreshActivity
        implements MvpView {

    protected P presenter;

    @Override
    public void showToast(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading2() {
        ActivityNavigator.start(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Must come before super.onCreate, because BaseRefreshActivity.onCreate ends by calling
        // initView, where subclasses may already use the presenter.
        presenter = createPresenter();

        if (presenter != null)
            presenter.attachView(((V) ListUtils.checkNotNull(this)));

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        super.onDestroy();
    }

    protected abstract P createPresenter();
}
