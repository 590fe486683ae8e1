package com.prisano.biz.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.base.BasePresenter;
import app.base.MvpView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prisano.biz.util.display.DeviceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Base of the older cover fragments (missing): content inside a refresh layout, presenter attached while the view lives.
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    protected SmartRefreshLayout mRefreshLayout;
    protected LoadingView loadingView;
    protected SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null && this instanceof MvpView) {
            presenter.attachView((MvpView) this);
        }
        refreshLayout = new SmartRefreshLayout(getActivity());
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        View contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        refreshLayout.addView(contentView);
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected int getStatusBarHeight() {
        return DeviceUtils.getStatusBarHeight(getActivity());
    }
}
