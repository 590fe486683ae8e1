/*
 * Connects ServiceManagerSignUpActivity's header texts, tab strip and pager fields to views under
 * source and routes taps on the header row to goDemandDetails. Lookups are required, so a missing
 * id throws at construction; unbind nulls those fields, removes the header listener and clears
 * target, and throws if called again.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;

public class ServiceManagerSignUpActivity_ViewBinding<T extends ServiceManagerSignUpActivity> implements Unbinder {
  protected T target;

  /**
   * The header row has no field on the activity; this reference lets unbind remove the listener
   * that holds target.
   */
  private View headView;

  @UiThread
  public ServiceManagerSignUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.at_service_manager_tv_title, "field 'tvTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.at_service_manager_tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.at_service_manager_tv_day, "field 'tvDay'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.at_service_manager_rl_head, "method 'goDemandDetails'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDemandDetails();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRemark = null;
    target.tvDay = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    headView.setOnClickListener(null);
    headView = null;

    this.target = null;
  }
}
