/*
 * Sets MusicianActivity's pager and tab strip fields once, when the binding is built, and unbind
 * sets both back to null so the activity stops holding those views.
 */
package com.gallelia.xt.view.activity.find;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

/**
 * Binds only the pager and tab strip, with no click handlers. If either id is missing from source,
 * construction throws.
 */
public class MusicianActivity_ViewBinding<T extends MusicianActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MusicianActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup also checks the view's class, so a view of another type under that id throws
        // here rather than at first use.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target has been cleared, a later unbind call returns at this point and does
        // nothing.
        if (target == null) {
            return;
        }
        target.mViewPager = null;
        target.mTabLayout = null;
        this.target = null;
    }
}
