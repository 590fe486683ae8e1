/*
 * Connects a CollectWorkActivity to its layout. The constructor stores the tab strip, pager,
 * bottom bar and select button in the activity's fields. It also attaches debounced click
 * listeners to the select, delete and more views, and each of them calls onViewClick with the
 * clicked view. unbind clears the four fields, removes the three listeners and drops the target,
 * throwing IllegalStateException if the bindings were already cleared. The description strings
 * passed to the Utils lookups name the field or method in the error raised when a required view is
 * missing.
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

public class CollectWorkActivity_ViewBinding<T extends CollectWorkActivity> implements Unbinder {
  protected T target;

  private View selectView;

  private View deleteView;

  /**
   * Held so unbind can remove the listener from the more button.
   */
  private View moreView;

  @UiThread
  public CollectWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tab_more_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_moretab_viewpage, "field 'mViewPager'", ViewPager.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.base_select_delete_rl, "field 'bottomRl'", RelativeLayout.class);
    // Fetched first as a plain view because it is both the tvSelect field and a click source.
    view = Utils.findRequiredView(source, R.id.base_tv_select, "field 'tvSelect' and method 'onViewClick'");
    target.tvSelect = Utils.castView(view, R.id.base_tv_select, "field 'tvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_tv_delete, "method 'onViewClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The more button has no field of its own and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.base_tab_more_iv_more, "method 'onViewClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.bottomRl = null;
    target.tvSelect = null;

    selectView.setOnClickListener(null);
    selectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
