/*
 * Looks up the activity's views by id, stores them in its fields and attaches click listeners that
 * forward to its three click handlers, onTitleBarClick, onFollowersClick and onViewClick. Binding
 * happens once, in the constructor, after the layout has been inflated; unbind then clears the
 * fields and removes every listener it attached. The ten clickable views are kept in this object's
 * own fields so that unbind can reach them, including the ones the activity has no field for.
 * Calls must go constructor, then unbind at most once.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.business.R;

/**
 * Binds PersonalCenterActivity's views and click handlers; a() undoes this exactly once.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. Unbind uses its null value to tell that the
   * bindings are already cleared.
   */
  private PersonalCenterActivity target;

  /**
   * Each of the ten view fields below holds one clickable view, so unbind can detach exactly the
   * listeners set here.
   */
  private View viewHead;

  private View viewVoice;

  private View viewCare;

  private View viewFans;

  private View viewBack;

  private View viewEdit;

  private View viewCollect;

  private View viewStory;

  private View viewMusic;

  private View viewSetting;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Resolves ids from the window's decor view, so it only works after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener. The one-argument lookup is kept apart from the
    // cast, so the same reference can go to both the field and the listener.
    View view;
    // Throws if the id is missing or the view has another class; the quoted text names the binding
    // in that exception message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_personal_center, "field 'mTvName'", TextView.class);
    // The head view is both a field and an onViewClick source. Keeping it in viewHead lets a()
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_head_personal_center, "field 'mIvHead' and method 'onViewClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head_personal_center, "field 'mIvHead'", ImageView.class);
    viewHead = view;
    // Each listener captures target and so holds the activity until a() detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener passes on one click and ignores further clicks until its queued
      // re-enable step runs on the main thread. A quick double tap therefore opens a screen once.
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views without click handlers only need to be looked up and type-checked, so they are not
    // kept here.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_personal_center, "field 'mIvBg'", ImageView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect_personal_center, "field 'mTvCollect'", TextView.class);
    target.mTvStory = Utils.findRequiredViewAsType(source, R.id.tv_story_personal_center, "field 'mTvStory'", TextView.class);
    target.mLlTalent = Utils.findRequiredViewAsType(source, R.id.ll_talent_personal_center, "field 'mLlTalent'", LinearLayout.class);
    // The voice view routes to onTitleBarClick, whose id list includes voice_view.
    view = Utils.findRequiredView(source, R.id.voice_view, "field 'mVoiceView' and method 'onTitleBarClick'");
    target.mVoiceView = Utils.castView(view, R.id.voice_view, "field 'mVoiceView'", VoicePlayingView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleBarClick(v);
      }
    });
    // Bound as a ConstraintLayout. The activity's cast of its layout params to
    // FrameLayout.LayoutParams depends on the parent's type, not on this binding.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", ConstraintLayout.class);
    // Care and fans share onFollowersClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_care_personal_center, "field 'mTvCare' and method 'onFollowersClick'");
    target.mTvCare = Utils.castView(view, R.id.tv_care_personal_center, "field 'mTvCare'", TextView.class);
    viewCare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowersClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_personal_center, "field 'mTvFans' and method 'onFollowersClick'");
    target.mTvFans = Utils.castView(view, R.id.tv_fans_personal_center, "field 'mTvFans'", TextView.class);
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowersClick(v);
      }
    });
    // These three have no listeners, so unbind only has to null the activity's fields for them.
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_id_personal_center, "field 'mTvUserId'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature_personal_center, "field 'mTvSignature'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender_personal_center, "field 'mIvGender'", ImageView.class);
    // Back and edit have no field. They are kept only so their listeners can be detached.
    view = Utils.findRequiredView(source, R.id.iv_back_personal_center, "method 'onTitleBarClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleBarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_personal_center, "method 'onTitleBarClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleBarClick(v);
      }
    });
    // The four containers all go to onViewClick, which chooses among them, and the head image, by
    // view id.
    view = Utils.findRequiredView(source, R.id.cl_collect_personal_center, "method 'onViewClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_story_personal_center, "method 'onViewClick'");
    viewStory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_music_personal_center, "method 'onViewClick'");
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_setting_personal_center, "method 'onViewClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Must run on the main thread, because it changes listeners on views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Unbinding is single-use: a second call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared first, so a repeat call fails before touching any field.
    this.target = null;

    // After this, any activity code that touches these fields sees null, so view work must not run
    // after unbinding.
    target.mTvName = null;
    target.mIvHead = null;
    target.mIvBg = null;
    target.mTvCollect = null;
    target.mTvStory = null;
    target.mLlTalent = null;
    target.mVoiceView = null;
    target.mTitleBar = null;
    target.mTvCare = null;
    target.mTvFans = null;
    target.mTvUserId = null;
    target.mTvSignature = null;
    target.mIvGender = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewHead.setOnClickListener(null);
    // Each stored view is non-null here. The constructor either assigned all ten or threw before
    // unbind could be reached.
    viewHead = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewCare.setOnClickListener(null);
    viewCare = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewStory.setOnClickListener(null);
    viewStory = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
