/*
 * Fills CoverTaskActivity's three annotated view fields through ButterKnife. Each id is looked up
 * under a root view and cast to its field's type, and unbind nulls the fields so the activity
 * stops holding the views.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverTaskActivity_ViewBinding implements Unbinder {
  private CoverTaskActivity target;

  @UiThread
  public CoverTaskActivity_ViewBinding(CoverTaskActivity target) {
    // With no root given, lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverTaskActivity_ViewBinding(CoverTaskActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or has another type; the quoted text names the field
    // in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_cover_task, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_cover_task, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
