/*
 * Wires a PersonalHomeActivity to its layout. The constructor looks up each view by id, stores it
 * in one of the activity's fields, and sets click listeners that forward the clicked view to
 * onViewClick or onFollowersClick. Five clickable views are also kept in this object so that a()
 * can later remove their listeners. a() may run only once: it nulls target, clears every field it
 * set on the activity, and detaches the listeners.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class PersonalHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once a(), which uses it to reject a second call, has run.
   */
  private PersonalHomeActivity target;

  /**
   * The views that carry listeners are kept only so a() can set their click listener back to null.
   */
  private View viewHead;

  private View viewCare;

  private View viewFans;

  private View viewBtnCare;

  private View viewBack;

  @UiThread
  public PersonalHomeActivity_ViewBinding(PersonalHomeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomeActivity_ViewBinding(final PersonalHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.b(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // The avatar is both stored as mIvHead and wired as a click source for onViewClick.
    view = Utils.a(source, R.id.iv_head_personal_center, "field 'mIvHead' and method 'onViewClick'");
    target.mIvHead = Utils.c(view, R.id.iv_head_personal_center, "field 'mIvHead'", ImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvName = Utils.b(source, R.id.tv_name_personal_center, "field 'mTvName'", TextView.class);
    target.mTvUserId = Utils.b(source, R.id.tv_id_personal_center, "field 'mTvUserId'", TextView.class);
    target.mIvGender = Utils.b(source, R.id.iv_gender_story, "field 'mIvGender'", ImageView.class);
    target.mTvSignature = Utils.b(source, R.id.tv_content_personal_center, "field 'mTvSignature'", TextView.class);
    target.mLlTalent = Utils.b(source, R.id.ll_talent_personal_center, "field 'mLlTalent'", LinearLayout.class);
    // The follow and fan counters both pass their own view to the same onFollowersClick handler.
    view = Utils.a(source, R.id.tv_care_personal_center, "field 'mTvCare' and method 'onFollowersClick'");
    target.mTvCare = Utils.c(view, R.id.tv_care_personal_center, "field 'mTvCare'", TextView.class);
    viewCare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onFollowersClick(v);
      }
    });
    view = Utils.a(source, R.id.tv_fans_personal_center, "field 'mTvFans' and method 'onFollowersClick'");
    target.mTvFans = Utils.c(view, R.id.tv_fans_personal_center, "field 'mTvFans'", TextView.class);
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onFollowersClick(v);
      }
    });
    target.mTitleBar = Utils.b(source, R.id.title_bar, "field 'mTitleBar'", Toolbar.class);
    target.mTabLayout = Utils.b(source, R.id.tl, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.b(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.a(source, R.id.btn_care, "field 'mBtnCare' and method 'onViewClick'");
    target.mBtnCare = Utils.c(view, R.id.btn_care, "field 'mBtnCare'", MaterialButton.class);
    viewBtnCare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    // The back icon is wired only for clicks and has no field on the activity, so a() only clears
    // its listener.
    view = Utils.a(source, R.id.iv_back_home, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, since the first call nulled target; subclasses
   * that override it must call it.
   */
  @Override
  @CallSuper
  public void a() {
    PersonalHomeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears all 13 activity fields the constructor assigned, so the activity no longer holds the
    // views.
    target.mIvBg = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvUserId = null;
    target.mIvGender = null;
    target.mTvSignature = null;
    target.mLlTalent = null;
    target.mTvCare = null;
    target.mTvFans = null;
    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBtnCare = null;

    // Setting each listener to null drops the anonymous listener, which holds the activity through
    // the final target parameter.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewCare.setOnClickListener(null);
    viewCare = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewBtnCare.setOnClickListener(null);
    viewBtnCare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
