/*
 * Connects a CollectCooperActivity to its layout. The constructor looks up the pager, tab strip,
 * bottom bar and select button by id and stores them in the activity's fields. It then routes
 * clicks on the select and delete views to selectAll and deleteFile. unbind reverses this by
 * clearing those fields, detaching both listeners and dropping the target; a second call throws
 * IllegalStateException.
 */
package com.gallelia.xt.view.activity.mine.musiclife;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class CollectCooperActivity_ViewBinding<T extends CollectCooperActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener installed on it.
   */
  private View selectView;

  private View deleteView;

  @UiThread
  public CollectCooperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.base_select_delete_rl, "field 'bottomRl'", RelativeLayout.class);
    // This view is both stored as tvSelect and given a click handler, so it is fetched once as a
    // plain view and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.base_tv_select, "field 'tvSelect' and method 'selectAll'");
    target.tvSelect = Utils.castView(view, R.id.base_tv_select, "field 'tvSelect'", TextView.class);
    selectView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap
    // does not call selectAll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_tv_delete, "method 'deleteFile'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteFile();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.bottomRl = null;
    target.tvSelect = null;

    selectView.setOnClickListener(null);
    selectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
