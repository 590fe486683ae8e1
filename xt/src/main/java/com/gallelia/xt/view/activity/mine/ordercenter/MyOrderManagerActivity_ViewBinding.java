/*
 * Connects MyOrderManagerActivity's tab strip, search icon, toolbar and pager fields to views
 * found under source, and routes taps on the back icon to onViewClick. Each lookup is required and
 * throws if its id is missing; unbind nulls the fields, detaches the back listener and clears
 * target, after which a second unbind throws.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class MyOrderManagerActivity_ViewBinding<T extends MyOrderManagerActivity> implements Unbinder {
  protected T target;

  /**
   * The back icon has no field on the activity, so this reference is the only way unbind can reach
   * it to remove the listener.
   */
  private View backView;

  @UiThread
  public MyOrderManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.at_order_manager_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mAtOrderManagerIvSearch = Utils.findRequiredViewAsType(source, R.id.at_order_manager_iv_search, "field 'mAtOrderManagerIvSearch'", ImageView.class);
    target.mAtToolbar = Utils.findRequiredViewAsType(source, R.id.at_order_manager_toolbar, "field 'mAtToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.at_order_manager_vp, "field 'mViewPager'", ViewPager.class);
    // Only a plain View is needed, since the icon is used just as a click source.
    view = Utils.findRequiredView(source, R.id.at_order_manager_iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mAtOrderManagerIvSearch = null;
    target.mAtToolbar = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
