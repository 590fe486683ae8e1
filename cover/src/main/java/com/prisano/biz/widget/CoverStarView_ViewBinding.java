/*
 * Binds a CoverStarView's view fields to views found by resource id under a source view and
 * attaches click listeners. It mirrors a left and a right side, each with ripple, head, play,
 * name, container and vote views, plus shared song, star bar, content, care, state group and share
 * views. The constructor runs on the UI thread. unbind reverses it once: it nulls the target's
 * fields and detaches every listener it attached.
 */
package com.prisano.biz.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.prisano.business.R;

public class CoverStarView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the binding was already released, which unbind treats
   * as an error.
   */
  private CoverStarView target;

  /**
   * Views that received a listener are kept so unbind can remove those listeners. Views bound only
   * to fields are not kept here.
   */
  private View headLeftView;

  private View playLeftView;

  private View voteLeftView;

  private View headRightView;

  private View playRightView;

  private View voteRightView;

  private View careView;

  private View shareView;

  @UiThread
  public CoverStarView_ViewBinding(CoverStarView target) {
    // Searches the target's own view hierarchy for the views.
    this(target, target);
  }

  @UiThread
  public CoverStarView_ViewBinding(CoverStarView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type. The quoted
    // text names the field and method for that error message.
    target.mRrvLeft = Utils.findRequiredViewAsType(source, R.id.rrv_cover_left_pk, "field 'mRrvLeft'", RecordRippleView.class);
    // A view that needs both a field and a listener is found once into this local. It is then cast
    // for the field, kept for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_head_left_pk, "field 'mIvHeadLeft' and method 'onMvDetailsClick'");
    target.mIvHeadLeft = Utils.castView(view, R.id.iv_head_left_pk, "field 'mIvHeadLeft'", CircleImageView.class);
    headLeftView = view;
    // The left head gets CoverStarMvClickListener while the right head gets
    // MvDetailsClickListener, though both lookup descriptions name onMvDetailsClick.
    view.setOnClickListener(new CoverStarMvClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_play_left_pk, "field 'mIvPlayLeft' and method 'onPlayClick'");
    target.mIvPlayLeft = Utils.castView(view, R.id.iv_play_left_pk, "field 'mIvPlayLeft'", ImageView.class);
    playLeftView = view;
    // Play and vote buttons get a separate listener class per side: left here, right further down.
    view.setOnClickListener(new CoverStarLeftPlayClickListener(this, target));
    target.mTvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left_pk, "field 'mTvNameLeft'", TextView.class);
    target.mClLeft = Utils.findRequiredViewAsType(source, R.id.cl_cover_left, "field 'mClLeft'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_vote_left_pk, "field 'mBtnVoteLeft' and method 'onVoteClick'");
    target.mBtnVoteLeft = Utils.castView(view, R.id.btn_vote_left_pk, "field 'mBtnVoteLeft'", MaterialButton.class);
    voteLeftView = view;
    view.setOnClickListener(new CoverStarLeftVoteClickListener(this, target));
    target.mRrvRight = Utils.findRequiredViewAsType(source, R.id.rrv_cover_right_pk, "field 'mRrvRight'", RecordRippleView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_right_pk, "field 'mIvHeadRight' and method 'onMvDetailsClick'");
    target.mIvHeadRight = Utils.castView(view, R.id.iv_head_right_pk, "field 'mIvHeadRight'", CircleImageView.class);
    headRightView = view;
    view.setOnClickListener(new MvDetailsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_play_right_pk, "field 'mIvPlayRight' and method 'onPlayClick'");
    target.mIvPlayRight = Utils.castView(view, R.id.iv_play_right_pk, "field 'mIvPlayRight'", ImageView.class);
    playRightView = view;
    view.setOnClickListener(new CoverStarRightPlayClickListener(this, target));
    target.mTvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right_pk, "field 'mTvNameRight'", TextView.class);
    target.mClRight = Utils.findRequiredViewAsType(source, R.id.cl_cover_right, "field 'mClRight'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_vote_right_pk, "field 'mBtnVoteRight' and method 'onVoteClick'");
    target.mBtnVoteRight = Utils.castView(view, R.id.btn_vote_right_pk, "field 'mBtnVoteRight'", MaterialButton.class);
    voteRightView = view;
    view.setOnClickListener(new CoverStarRightVoteClickListener(this, target));
    target.mTvSong = Utils.findRequiredViewAsType(source, R.id.tv_song_star, "field 'mTvSong'", TextView.class);
    target.mStarBar = Utils.findRequiredViewAsType(source, R.id.sb_cover_star, "field 'mStarBar'", StarBar.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_cover_star, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_care_cover_star, "field 'mBtnCare' and method 'onStateClick'");
    target.mBtnCare = Utils.castView(view, R.id.btn_care_cover_star, "field 'mBtnCare'", MaterialButton.class);
    careView = view;
    view.setOnClickListener(new CoverStarStateClickListener(this, target));
    target.mGroupState = Utils.findRequiredViewAsType(source, R.id.group_state_cover_star, "field 'mGroupState'", Group.class);
    // The share icon has no target field. It is looked up only to attach its listener, so its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_share_mv, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new CoverStarShareClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStarView target = this.target;
    // A second call throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the target.
    this.target = null;

    // Every field the constructor assigned is nulled so the target holds no view references
    // afterwards. The share icon has no field to clear.
    target.mRrvLeft = null;
    target.mIvHeadLeft = null;
    target.mIvPlayLeft = null;
    target.mTvNameLeft = null;
    target.mClLeft = null;
    target.mBtnVoteLeft = null;
    target.mRrvRight = null;
    target.mIvHeadRight = null;
    target.mIvPlayRight = null;
    target.mTvNameRight = null;
    target.mClRight = null;
    target.mBtnVoteRight = null;
    target.mTvSong = null;
    target.mStarBar = null;
    target.mTvContent = null;
    target.mBtnCare = null;
    target.mGroupState = null;

    // Each listener was built with this binding and the target. Removing it before dropping the
    // stored view stops the view from reaching either of them through its listener.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    playLeftView.setOnClickListener(null);
    playLeftView = null;
    voteLeftView.setOnClickListener(null);
    voteLeftView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
    playRightView.setOnClickListener(null);
    playRightView = null;
    voteRightView.setOnClickListener(null);
    voteRightView = null;
    careView.setOnClickListener(null);
    careView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
