/*
 * Binds the guide's view pager and dot container into WelcomeGuideActivity and sends taps on the
 * guide button to goNextGuidePage. Unlike the other bindings, unbind here also nulls both fields
 * and detaches the click listener.
 */
package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class WelcomeGuideActivity_ViewBinding<T extends WelcomeGuideActivity> implements Unbinder {
  protected T target;

  private View viewGoNextGuidePage;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.at_wel_vp, "field 'mViewPager'", ViewPager.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.at_wel_guide_ll_point, "field 'mLinearLayout'", LinearLayout.class);
    // The button has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.at_wel_btn, "method 'goNextGuidePage'");
    viewGoNextGuidePage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNextGuidePage();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before the check, so the fields can still be cleared through it
    // when this.target is nulled last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mViewPager = null;
    target.mLinearLayout = null;
    // Removing the listener drops the anonymous class's reference to target, so a later tap cannot
    // call goNextGuidePage.
    viewGoNextGuidePage.setOnClickListener(null);
    viewGoNextGuidePage = null;
    this.target = null;
  }
}
