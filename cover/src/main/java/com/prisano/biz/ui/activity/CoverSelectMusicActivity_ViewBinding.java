/*
 * Finds the tab bar, pager and root layout of CoverSelectMusicActivity by id and gives the back
 * button a click listener. unbind clears all of these and may be called only once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.prisano.business.R;

public class CoverSelectMusicActivity_ViewBinding implements Unbinder {
  private CoverSelectMusicActivity target;

  /**
   * Back button view, kept so unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public CoverSelectMusicActivity_ViewBinding(CoverSelectMusicActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverSelectMusicActivity_ViewBinding(final CoverSelectMusicActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'mCl'", ConstraintLayout.class);
    // The back button has no field; the text only names onBackClick in the error raised if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new CoverSelectMusicBackListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverSelectMusicActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCl = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
