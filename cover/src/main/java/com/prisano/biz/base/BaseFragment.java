/*
 * Wraps a subclass layout in a frame with a full-size LoadingView on top. The frame sits inside a
 * SmartRefreshLayout with load-more turned off, and that refresh layout is returned as the
 * fragment's view. The presenter is created in onCreateView and attached only when the fragment
 * implements MvpView. It is detached and dropped in onDestroyView, together with the ButterKnife
 * binding. initView runs after the view exists, so bound views and the presenter are ready there.
 * The remaining methods are view helpers for a progress dialog created on first use, for toasts
 * and for navigation.
 */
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

import com.prisano.biz.ui.fragment.dialog.ProgressDialogFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.display.DeviceUtils;
import com.prisano.biz.widget.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Base of the older cover fragments: content inside a refresh layout, presenter attached while the view lives.
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    /**
     * mRefreshLayout and refreshLayout hold the same instance, because onCreateView sets both
     * names.
     */
    protected SmartRefreshLayout mRefreshLayout;
    protected LoadingView loadingView;
    protected SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;
    private ProgressDialogFragment progressDialog;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made each time the view is created, because onDestroyView drops the
        // previous one.
        presenter = createPresenter();
        if (presenter != null && this instanceof MvpView) {
            presenter.attachView((MvpView) this);
        }
        refreshLayout = new SmartRefreshLayout(getActivity());
        mRefreshLayout = refreshLayout;
        // Only load-more is switched off here. Pull-to-refresh keeps the layout's default.
        refreshLayout.setEnableLoadMore(false);
        FrameLayout frame = new FrameLayout(getActivity());
        // The content is inflated with the frame as its parent but not attached, so it gets the
        // frame's layout params. It is added before the loading view, so the loading view draws on
        // top of it.
        View contentView = inflater.inflate(getLayoutId(), frame, false);
        unbinder = ButterKnife.bind(this, contentView);
        frame.addView(contentView);
        loadingView = new LoadingView(getActivity());
        frame.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        refreshLayout.addView(frame);
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached and cleared along with the view, so a recreated view gets a
        // fresh one from createPresenter.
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

    /**
     * ActivityNavigator takes the extras before the target class, the reverse of this method's
     * order.
     */
    protected void startActivity(Class<?> target, Bundle extras) {
        ActivityNavigator.startActivity(this, extras, target);
    }

    public void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance("加载中 …");
        }
        if (!progressDialog.isAdded()) {
            progressDialog.show(getChildFragmentManager(), ProgressDialogFragment.class.getName());
        }
    }

    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void showLoading2() {
        showLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Errors are shown only as a toast, the same way showToast shows its message.
     */
    public void showError(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    public void showToast(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    public void showEmpty() {
    }

    /**
     * The height is measured against the host activity, so call this only while the fragment is
     * attached.
     */
    protected int getStatusBarHeight() {
        return DeviceUtils.getStatusBarHeight(getActivity());
    }
}
