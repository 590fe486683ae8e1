/*
 * Wraps each subclass layout in a SmartRefreshLayout: onCreate inflates the refresh shell and
 * installs it as the real content view, then routes setContentView(getLayoutId()) into the shell's
 * inner FrameLayout and binds ButterKnife to it before calling initView. Pull-to-refresh stays off
 * unless isRefreshEnabled returns true, in which case this activity becomes the refresh listener
 * and subclasses override onRefresh.
 */
package com.prisano.biz.base.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisano.business.R;

public abstract class BaseRefreshActivity extends BaseActivity implements OnRefreshListener {
    public SmartRefreshLayout refreshLayout;
    protected FrameLayout contentLayout;
    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) LayoutInflater.from(this).inflate(R.layout.activity_base_refresh, null);
        refreshLayout.setFooterHeight(0);
        if (isRefreshEnabled()) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnRefreshListener(this);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }

    protected Drawable getTintedDrawable(@DrawableRes int drawableRes, @ColorRes int colorRes) {
        // mutate gives the wrapped drawable its own state, so the tint does not spread to other
        // users of the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getApplicationContext(), drawableRes)).mutate();
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getApplicationContext(), colorRes));
        return wrappedDrawable;
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //do nothing
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRefreshLayout();
        // The View overload is not overridden, so the shell becomes the window content;
        // contentLayout must be looked up right after, because the layout-id overload adds into
        // it.
        super.setContentView(refreshLayout);
        contentLayout = findViewById(R.id.base_fl_content);
        setContentView(getLayoutId());
        initView(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        ButterKnife.bind(this, contentView);
        // Each call appends another child to contentLayout rather than replacing the previous one.
        contentLayout.addView(contentView);
    }
    protected abstract void initView(Bundle savedInstanceState);
    /**
     * Whether the refresh is enable.
     *
     * @return true:enabled/false
     */
    protected boolean isRefreshEnabled() {
        return false;
    }
    protected abstract int getLayoutId();
}
