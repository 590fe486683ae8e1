/*
 * Binds the views of the mine screen's layout into a MainMineFragment's fields, wires six of them
 * to click listeners, and undoes all of it in unbind. The constructor looks up every id in the
 * given root view with ButterKnife's Utils, which throws IllegalStateException naming the field
 * when an id is missing or the view has the wrong type. Each clickable view is also kept in a
 * field of this binding so that unbind can detach its listener later. unbind may be called only
 * once, and afterwards the fragment's view fields are null again.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.business.R;

/**
 * des：我的fragment
 */
public class MainMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is set in the constructor and cleared first thing in unbind,
   * which uses its null state to reject a second call.
   */
  private MainMineFragment target;

  /**
   * Clickable views are held here, not only in the fragment, because the task center and musician
   * entries have no fragment field, and unbind still has to reach every view whose listener it
   * removes.
   */
  private View btnCareView;

  private View ivBackView;

  private View ivMsgView;

  private View ivSettingView;

  private View taskCenterView;

  private View musicianView;

  /**
   * Must run on the main thread after source has been inflated. If a view is missing or has the
   * wrong type, the constructor stops with an exception, and the fields already assigned stay set.
   */
  @UiThread
  public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
    this.target = target;

    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_mine, "field 'mTvName'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender_mime, "field 'mIvGender'", ImageView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id_mime, "field 'mTvId'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature_mime, "field 'mTvSignature'", TextView.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label_mine, "field 'mLlLabel'", LinearLayout.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info_mine, "field 'mTvInfo'", TextView.class);
    View view;
    // For a clickable view, one findRequiredView lookup serves both the typed fragment field,
    // through castView, and the listener registration.
    view = Utils.findRequiredView(source, R.id.btn_care, "field 'mBtnCare' and method 'onViewClick'");
    target.mBtnCare = Utils.castView(view, R.id.btn_care, "field 'mBtnCare'", MaterialButton.class);
    btnCareView = view;
    // The listener is built with both this binding and the fragment. The same pattern repeats for
    // back, message, settings, task center and musician.
    view.setOnClickListener(new MainMineCareClickListener(this, target));
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_mine, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group_mine, "field 'mGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new MainMineBackClickListener(this, target));
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onViewClick'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new MainMineMsgClickListener(this, target));
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgNum'", MaterialBadgeTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onViewClick'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new MainMineSettingClickListener(this, target));
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mToolbar'", Toolbar.class);
    target.mMusicianGroup = Utils.findRequiredViewAsType(source, R.id.group_musician_mine, "field 'mMusicianGroup'", Group.class);
    target.mBtnCer = Utils.findRequiredViewAsType(source, R.id.btn_musician_cer, "field 'mBtnCer'", MaterialButton.class);
    // Task center and musician are wired only for clicks. No fragment field holds them, so their
    // description string names just the method.
    view = Utils.findRequiredView(source, R.id.tv_task_center_mine, "method 'onItemClick'");
    taskCenterView = view;
    view.setOnClickListener(new MainMineTaskCenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_musician_mine, "method 'onItemClick'");
    musicianView = view;
    view.setOnClickListener(new MainMineMusicianClickListener(this, target));
  }

  /**
   * Clears the fragment's view fields and detaches each listener set in the constructor. A second
   * call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a repeated call is rejected rather than run again
    // partway.
    this.target = null;

    // Only the fields assigned in the constructor are reset. The fragment must not touch these
    // views after unbind.
    target.mIvBg = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvGender = null;
    target.mTvId = null;
    target.mTvSignature = null;
    target.mLlLabel = null;
    target.mTvInfo = null;
    target.mBtnCare = null;
    target.mIvEdit = null;
    target.mAppBarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mGroup = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMsg = null;
    target.mTvMsgNum = null;
    target.mIvSetting = null;
    target.mToolbar = null;
    target.mMusicianGroup = null;
    target.mBtnCer = null;

    // Each listener is removed before the reference is dropped, so the view no longer keeps a
    // listener that was built with the fragment.
    btnCareView.setOnClickListener(null);
    btnCareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
    musicianView.setOnClickListener(null);
    musicianView = null;
  }
}
