/*
 * Base for the app's fragments: wraps each layout in a SmartRefreshLayout with a Material header,
 * binds it with ButterKnife, implements the MvpView callbacks, and optionally subscribes to
 * EventBus for the view's lifetime. Its main job is lazy loading. onActivityCreated,
 * setUserVisibleHint, onHiddenChanged, onResume and onPause all funnel into onVisibilityChanged,
 * which tracks visible, calls initData once through onFirstVisible, then calls onVisible or
 * onInvisible and passes the change down to child BaseFragments. A child cannot become visible
 * while its parent BaseFragment is not. With lazy loading disabled, initData simply runs in
 * onActivityCreated.
 */
package com.prisano.biz.base.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import app.base.MvpView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisano.biz.ui.fragment.dialog.ProgressDialogFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.display.DeviceUtils;
import com.prisano.biz.widget.refreshheader.MaterialHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment
 */
public abstract class BaseFragment extends Fragment implements OnRefreshListener, MvpView {
    /**
     * Releases the ButterKnife bindings in onDestroyView.
     */
    private Unbinder unbinder;
    protected SmartRefreshLayout refreshLayout;
    /** 是否是第一次loading */
    protected boolean isFirstLoad = true;
    /** 界面是否已创建完成 */
    protected boolean isViewCreated = false;
    /** 是否对用户可见 */
    protected boolean visible = false;
    protected ProgressDialogFragment progressDialog;

    private void initRefreshLayout() {
        // A new layout is built on every onCreateView, so a recreated view gets a fresh shell with
        // the current refresh setting.
        refreshLayout = new SmartRefreshLayout(getActivity());
        MaterialHeader header = new MaterialHeader(getActivity());
        header.setWaveEnabled(false);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setFooterHeight(0);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        if (isRefreshEnabled()) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnRefreshListener(this);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * 当前fragment所在父fragment是否隐藏
     *
     * @return true为隐藏,false为显示
     */
    private boolean isParentHidden() {
        Fragment fragment = getParentFragment();
        // Only a BaseFragment parent can block visibility; with no parent, or a parent of another
        // fragment type, the answer is false.
        if (fragment instanceof BaseFragment) {
            return !((BaseFragment) fragment).isPageVisible();
        }
        return false;
    }

    /**
     * 判断当前page是否可见
     *
     * @return true为可见,false为不可见
     */
    private boolean isPageVisible() {
        return visible;
    }

    /**
     * 设置了该fragment的可见性
     *
     * @param visible true为可见,false为不可见
     */
    private void onVisibilityChanged(boolean visible) {
        // 父fragment不可见时直接返回
        if (visible && isParentHidden()) {
            return;
        }

        // 相同不处理
        if (this.visible == visible) {
            return;
        }

        this.visible = visible;

        // The order mirrors itself: when showing, this fragment is notified before its children;
        // when hiding, the children go first and then this one.
        if (visible) {
            // Example: a ViewPager page created off screen stays at visible false until
            // setUserVisibleHint(true) reaches here. Then isFirstLoad turns false and initData
            // runs once, and later swipes only call onVisible and onInvisible.
            if (isFirstLoad) {
                isFirstLoad = false;
                onFirstVisible();
            }
            onVisible();

            //recursive visibility
            dispatchVisibilityToChildren(true);
        } else {
            //recursive visibility
            dispatchVisibilityToChildren(false);
            onInvisible();
        }
    }

    private void ensureProgressDialog(String msg) {
        progressDialog = (ProgressDialogFragment) getChildFragmentManager()
                .findFragmentByTag(ProgressDialogFragment.class.getName());
        // Reuses a dialog already held by the child fragment manager under the class-name tag,
        // such as one restored after recreation; only a newly created dialog takes the message.
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance(msg);
        }
    }

    /**
     * 当页面第一次显示时被调用
     */
    public void onFirstVisible() {
        initData();
    }

    public void onVisible() {
        // do nothing
    }

    public void onInvisible() {
        // do nothing
    }

    /**
     * 设置布局layout
     *
     * @return the layout res id
     */
    protected abstract int getLayoutId();

    /**
     * 第一次显示时初始化数据
     */
    protected abstract void initData();

    protected void showLoading() {
        showProgressDialog("加载中");
    }

    /**
     * Returns a drawable to tint.
     */
    protected Drawable getTintedDrawable(int drawableRes, int colorRes) {
        Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), drawableRes)).mutate();
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getActivity(), colorRes));
        return wrappedDrawable;
    }

    protected void showProgressDialog(String message) {
        // The message only reaches a newly created dialog; once the field is set, later calls just
        // show the existing dialog again if it is not added.
        if (progressDialog == null) {
            ensureProgressDialog(message + " …");
        }
        if (!progressDialog.isAdded()) {
            progressDialog.show(getChildFragmentManager(), ProgressDialogFragment.class.getName());
        }
    }

    /**
     * onCreateView之后
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // Both conditions are needed: a hidden fragment, or an off-screen ViewPager page, waits
        // for onHiddenChanged or setUserVisibleHint to report that it is shown.
        if (isLazyLoadEnabled()) {
            if (!isHidden() && getUserVisibleHint()) {
                onVisibilityChanged(true);
            }
        } else {
            initData();
        }
    }

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        // Inflated with attachToRoot false, the content is placed inside the refresh layout, which
        // is what the fragment returns as its view.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        unbinder = ButterKnife.bind(this, contentView);
        refreshLayout.addView(contentView);

        if (isEventBusEnabled()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        return refreshLayout;
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        // Resetting isFirstLoad means onFirstVisible and initData run again the next time the
        // recreated view becomes visible.
        isFirstLoad = true;
        if (isEventBusEnabled()) {
            // Unregistering here pairs with the registration in onCreateView, so the subscription
            // lasts exactly as long as the view.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Covers show and hide transactions; onVisibilityChanged ignores repeats, and ignores
            // a request to show while the parent is hidden.
            onVisibilityChanged(true);
        } else {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen marks a visible fragment invisible so onInvisible runs; onResume
        // restores it.
        if (isLazyLoadEnabled() && visible && getUserVisibleHint()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // !isFirstLoad limits this to fragments already loaded once; the first visibility comes
        // from onActivityCreated, setUserVisibleHint or onHiddenChanged.
        if (isLazyLoadEnabled() && !isFirstLoad && !isHidden() && !visible && getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    /**
     * 对用户是否可见
     * 可以是viewpager场景(对用户可见)
     * 也可以是fragment嵌套fragment场景(父fragment可见)
     *
     * @param isVisibleToUser 是否可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint is only stored; onActivityCreated reads it later
        // through getUserVisibleHint.
        if (isLazyLoadEnabled() && isViewCreated) {
            if (isVisibleToUser && !visible) {
                onVisibilityChanged(true);
            } else if (!isVisibleToUser && visible) {
                onVisibilityChanged(false);
            }
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected int getStatusBarHeight() {
        return DeviceUtils.getStatusBarHeight(getActivity());
    }

    /**
     * 派发可见事件给子Fragment
     *
     * @param visible true可见,flase不可见
     */
    private void dispatchVisibilityToChildren(boolean visible) {
        //recursive visibility
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        for (Fragment fragment : fragments) {
            //分发到第一级子fragment(必须fragment可见,他的getUserVisibleHint也为true,才进行下一步分发)
            if (!(fragment instanceof BaseFragment) || fragment.isHidden()
                    || !fragment.getUserVisibleHint()) {
                continue;
            }
            BaseFragment baseFragment = (BaseFragment) fragment;
            if (baseFragment.isViewCreated) {
                baseFragment.onVisibilityChanged(visible);
            }
        }
    }

    @Override
    public void showToast(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showEmpty() {
        //do nothing
    }

    @Override
    public void showLoading2() {
        ActivityNavigator.start(this);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //do nothing
    }

    /**
     * Whether the refresh is enable.
     *
     * @return true:enabled/false
     */
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * Whether this fragment's subclass is registered for event bus
     *
     * @return true if registered else false, default value is false
     */
    protected boolean isEventBusEnabled() {
        return false;
    }
}
