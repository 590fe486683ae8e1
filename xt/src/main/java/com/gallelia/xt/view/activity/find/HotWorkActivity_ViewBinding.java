/*
 * Binds HotWorkActivity's tab bar and pager fields from the inflated layout and routes clicks on
 * the more-tabs icon, debounced, to changeTab. unbind clears both fields and that listener, and
 * returns at once if it is called again.
 */
package com.gallelia.xt.view.activity.find;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class HotWorkActivity_ViewBinding<T extends HotWorkActivity> implements Unbinder {
    protected T target;
    /**
     * The only reference to the more-tabs icon, kept so unbind can detach its listener.
     */
    private View viewChangeTab;

    @UiThread
    public HotWorkActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tab_more_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_moretab_viewpage, "field 'mViewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.base_tab_more_iv_more, "method 'changeTab'");
        viewChangeTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeTab();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a repeat call exits before touching the
        // already-cleared icon.
        if (target == null) {
            return;
        }
        target.mTabLayout = null;
        target.mViewPager = null;
        viewChangeTab.setOnClickListener(null);
        viewChangeTab = null;
        this.target = null;
    }
}
