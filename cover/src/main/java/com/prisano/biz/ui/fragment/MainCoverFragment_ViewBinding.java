/*
 * Binder for MainCoverFragment: it assigns the banner, tab layout and pager views from the
 * inflated layout to the fragment and wires the back image to onClick through a debounced
 * listener. unbind clears those fields and the listener, and throws if the bindings were already
 * cleared.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.MyTabLayout;
import com.prisano.business.R;
import com.zhouwei.mzbanner.MZBannerView;

public class MainCoverFragment_ViewBinding implements Unbinder {
  private MainCoverFragment target;

  private View backView;

  @UiThread
  public MainCoverFragment_ViewBinding(final MainCoverFragment target, View source) {
    this.target = target;

    View view;
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_main_cover, "field 'mBannerView'", MZBannerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTabLayout'", MyTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // The back view has no fragment field; backView exists only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
