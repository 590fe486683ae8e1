/*
 * Connects MainFindFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and assigns it to the fragment. It also wires the four
 * clickable views to the fragment's onViewClick through debouncing listeners. unbind reverses all
 * of this by clearing the fields and listeners, and it can be called only once.
 */
package com.gallelia.xt.view.fragment.find;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.jude.rollviewpager.RollPagerView;

/**
 * Holds the fragment until unbind. A null target means the bindings have been cleared.
 */
public class MainFindFragment_ViewBinding<T extends MainFindFragment> implements Unbinder {
    protected T target;

    /**
     * These four references are kept only so that unbind can detach the click listeners.
     */
    private View musicClickView;
    private View searchClickView;
    private View customerClickView;
    private View moreClickView;

    @UiThread
    public MainFindFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing, so each of these
        // views must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.base_toolbar_search_iv_left, "field 'ivMusic' and method 'onViewClick'");
        target.ivMusic = Utils.castView(view, R.id.base_toolbar_search_iv_left, "field 'ivMusic'", ImageView.class);
        musicClickView = view;
        // Forwards the click to onViewClick, which switches on the view id, so one method serves
        // all four buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.base_toolbar_search_tv_search, "field 'tvSearch' and method 'onViewClick'");
        target.tvSearch = Utils.castView(view, R.id.base_toolbar_search_tv_search, "field 'tvSearch'", TextView.class);
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.base_toolbar_search_iv_right, "field 'ivCustomer' and method 'onViewClick'");
        target.ivCustomer = Utils.castView(view, R.id.base_toolbar_search_iv_right, "field 'ivCustomer'", ImageView.class);
        customerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Views that need no click handling are looked up and cast in a single step.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar_search_tb, "field 'mToolbar'", Toolbar.class);
        target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.fm_main_find_rpv, "field 'mRollPagerView'", RollPagerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tab_more_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.base_tab_more_iv_more, "field 'ivMore' and method 'onViewClick'");
        target.ivMore = Utils.castView(view, R.id.base_tab_more_iv_more, "field 'ivMore'", ImageView.class);
        moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fm_main_find_vp, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.fm_main_find_appbar_head, "field 'mAppBarLayout'", AppBarLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        target.ivMusic = null;
        target.tvSearch = null;
        target.ivCustomer = null;
        target.mToolbar = null;
        target.mRollPagerView = null;
        target.mTabLayout = null;
        target.ivMore = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;

        // Removing the listeners stops the views from holding the fragment through their click
        // callbacks.
        musicClickView.setOnClickListener(null);
        musicClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
        customerClickView.setOnClickListener(null);
        customerClickView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;
    }
}
