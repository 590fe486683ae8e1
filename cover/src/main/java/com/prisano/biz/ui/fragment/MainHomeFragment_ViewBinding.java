/*
 * Wires MainHomeFragment's fields to views found in the inflated layout and hooks the search
 * icon's click, then undoes all of it in unbind.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.MyTabLayout;
import com.prisano.business.R;

/**
 * 首页Fragment的视图绑定
 */
public class MainHomeFragment_ViewBinding implements Unbinder {
    private MainHomeFragment target;
    /**
     * Kept so unbind can detach the click listener set on the search icon.
     */
    private View searchView;

    @UiThread
    public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the id is absent or the view has the wrong type, and the
        // quoted text names the field in the error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTabLayout'", MyTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_search_main, "field 'mIvSearch' and method 'onClick'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search_main, "field 'mIvSearch'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new MainHomeClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MainHomeFragment target = this.target;
        // A second unbind is rejected because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIvSearch = null;
        this.searchView.setOnClickListener(null);
        this.searchView = null;
    }
}
