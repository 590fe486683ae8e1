/*
 * Wraps every subclass screen in a SmartRefreshLayout. onCreate installs activity_base_refresh as
 * the real content view, routes the layout from getLayoutId into its base_fl_content frame through
 * the overridden setContentView, and then calls initView. Pull-to-refresh is on only when
 * isRefreshEnabled returns true, and refresh events arrive at onRefresh.
 */
package com.prisano.biz.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisano.business.R;

public abstract class BaseRefreshActivity extends BaseActivity implements OnRefreshListener {

    protected SmartRefreshLayout refreshLayout;
    protected FrameLayout contentLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        refreshLayout = (SmartRefreshLayout) LayoutInflater.from(this).inflate(R.layout.activity_base_refresh, null);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setFooterHeight(0);
        // Calls the View overload on super, so the refresh layout becomes the window content
        // instead of being added into contentLayout.
        super.setContentView(refreshLayout);

        applyRefreshEnabled();

        // contentLayout must be found before the next line, because the overridden setContentView
        // adds into it.
        contentLayout = findViewById(R.id.base_fl_content);
        setContentView(getLayoutId());
        initView(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutID) {

        // Inflated without a parent, then bound with ButterKnife so annotated fields point into it
        // before it is added. Each call adds another child to contentLayout.
        View view = LayoutInflater.from(this).inflate(layoutID, null);
        ButterKnife.bind(this, view);

        contentLayout.addView(view);
    }

    private void applyRefreshEnabled() {

        if (isRefreshEnabled()) {
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    protected Drawable getTintedDrawable(int resId, int colorId) {

        // mutate gives this drawable its own state, so the tint does not change other uses of the
        // same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getApplicationContext(), resId)).mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getApplicationContext(), colorId));

        return drawable;
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);
}
