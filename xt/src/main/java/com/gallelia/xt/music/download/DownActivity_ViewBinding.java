/*
 * Looks up DownActivity's view pager and sliding tab strip by the shared base_tab_viewpager IDs
 * and nulls both fields on unbind. A lookup throws IllegalStateException when a view is missing or
 * of the wrong type, and a second unbind throws because target is already cleared.
 */
package com.gallelia.xt.music.download;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class DownActivity_ViewBinding<T extends DownActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
