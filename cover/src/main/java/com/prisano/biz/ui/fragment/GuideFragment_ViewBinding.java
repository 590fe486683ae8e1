/*
 * Binds GuideFragment's pager, dot group and guide button from the inflated view, sends button
 * clicks to onBtnClick through a debounced listener, and undoes all of this on unbind.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class GuideFragment_ViewBinding implements Unbinder {

  private GuideFragment target;

  private View btnGuideView;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point_guide, "field 'mLlPoint'", RadioGroup.class);

    View view;
    // Looked up untyped first because the same view feeds both the mBtnGuide field and the click
    // method, as the description string says; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_guide, "field 'mBtnGuide' and method 'onBtnClick'");
    target.mBtnGuide = Utils.castView(view, R.id.btn_guide, "field 'mBtnGuide'", ImageView.class);
    // Kept so that unbind can still remove the click listener after target has been cleared.
    btnGuideView = view;
    view.setOnClickListener(new GuideButtonClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLlPoint = null;
    target.mBtnGuide = null;

    // Detaching the listener drops its reference to the fragment.
    btnGuideView.setOnClickListener(null);
    btnGuideView = null;
  }
}
