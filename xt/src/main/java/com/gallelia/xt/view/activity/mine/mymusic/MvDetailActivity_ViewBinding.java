/*
 * Connects MvDetailActivity's annotated fields and click handlers to views found in a source view.
 * The constructor fills each field by id, with a type check. For the like and comment text views
 * it also attaches debounced listeners that call goFavor and goComment. unbind reverses every step
 * and must be called at most once. The ids and types here must stay in step with the @BindView and
 * @OnClick annotations on the activity.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.widget.PeriscopeLayout;
import com.gallelia.xt.widget.UIVideoPlayerStandard;

public class MvDetailActivity_ViewBinding<T extends MvDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View favorView;

  private View commentView;

  @UiThread
  public MvDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type.
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.detail_mv_image, "field 'jcVideoPlayerStandard'", UIVideoPlayerStandard.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.play_mv_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.play_mv_vp, "field 'mViewPager'", ViewPager.class);
    target.mPeriscope = Utils.findRequiredViewAsType(source, R.id.periscope_mv_detail, "field 'mPeriscope'", PeriscopeLayout.class);
    // One lookup serves both the tvGoods field and the goFavor click, which share the same id.
    View view = Utils.findRequiredView(source, R.id.play_tv_mv_good, "field 'tvGoods' and method 'goFavor'");
    target.tvGoods = Utils.castView(view, R.id.play_tv_mv_good, "field 'tvGoods'", TextView.class);
    favorView = view;
    // The debouncing listener drops a second click posted in the same frame, so one tap sends one
    // like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFavor();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_tv_mv_comment, "field 'tvComments' and method 'goComment'");
    target.tvComments = Utils.castView(view, R.id.play_tv_mv_comment, "field 'tvComments'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jcVideoPlayerStandard = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPeriscope = null;
    target.tvGoods = null;
    target.tvComments = null;

    // Removing the listeners lets the views drop their references to the target activity.
    favorView.setOnClickListener(null);
    favorView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    this.target = null;
  }
}
