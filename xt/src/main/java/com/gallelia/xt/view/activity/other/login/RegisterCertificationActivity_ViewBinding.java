/*
 * Connects a RegisterCertificationActivity's tab strip and pager fields to views in its layout,
 * and clears them again on unbind. The constructor looks up both views by id and fails if either
 * is missing or has the wrong type.
 */
package com.gallelia.xt.view.activity.other.login;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class RegisterCertificationActivity_ViewBinding<T extends RegisterCertificationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RegisterCertificationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the exception above instead of
        // running twice.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
