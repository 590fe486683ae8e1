/*
 * Adds a presenter to the refreshable base activity: the subclass supplies it from
 * createPresenter, it is attached with this activity as its view before the base onCreate runs,
 * and it is detached and dropped in onDestroy before the base teardown. The MvpView callbacks map
 * to the toast helper and the inherited progress dialog.
 */
package com.prisano.biz.base.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BasePresenter;
import app.base.MvpView;

import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.ToastUtils;
import com.prisano.libs.util.ListUtils;

public abstract class BaseMvpActivity<P extends BasePresenter<V>, V extends MvpView>
        extends BaseRefreshActivity implements MvpView {

    public P presenter;

    @Override
    public void showToast(@NonNull String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void showEmpty() {
        //do nothing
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
        // Attached before super.onCreate, because the base chain sets the content view and calls
        // initView, which may already use the presenter.
        presenter = createPresenter();
        if (presenter != null) {
            ListUtils.checkNotNull(this);
            // Unchecked cast: the subclass must itself implement V, or the presenter holds a view
            // of the wrong type.
            presenter.attachView((V) this);
        }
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
