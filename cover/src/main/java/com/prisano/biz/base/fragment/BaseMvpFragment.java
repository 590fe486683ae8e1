/*
 * Adds a presenter to BaseFragment, tied to the view's lifetime. onCreateView creates it through
 * createPresenter and attaches this fragment before building the view, and onDestroyView detaches
 * and clears it before the base teardown, so a recreated view gets a new presenter.
 */
package com.prisano.biz.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BasePresenter;
import app.base.MvpView;

import com.prisano.libs.util.ListUtils;

public abstract class BaseMvpFragment<P extends BasePresenter<V>, V extends MvpView>
        extends BaseFragment {
    public P presenter;



    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            ListUtils.checkNotNull(this);
            // Unchecked cast: the subclass must implement V.
            presenter.attachView((V) this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 创建Presenter
     * @return BasePresenter
     */
    protected abstract P createPresenter();
}
