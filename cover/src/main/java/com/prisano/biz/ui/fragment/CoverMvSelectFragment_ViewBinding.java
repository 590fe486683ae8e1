/*
 * Binds CoverMvSelectFragment's annotated views from the inflated layout and attaches the cancel
 * click handler. The constructor looks up each required view and fails on a missing id or wrong
 * type. unbind clears every field and the listener once, and throws if called again.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.MyTabLayout;
import com.prisano.business.R;
import com.zhouwei.mzbanner.MZBannerView;

public class CoverMvSelectFragment_ViewBinding implements Unbinder {
  private CoverMvSelectFragment target;

  private View viewCancel;

  @UiThread
  public CoverMvSelectFragment_ViewBinding(final CoverMvSelectFragment target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_cover, "field 'mEtSearch'", ClearEditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
    // castView checks that the found view is a TextView before assigning it.
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new CancelClickListener(this,target));
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_main_cover, "field 'mBannerView'", MZBannerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTabLayout'", MyTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverMvSelectFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mBannerView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFlContent = null;

    // The listener is removed so the kept view no longer references the fragment.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
