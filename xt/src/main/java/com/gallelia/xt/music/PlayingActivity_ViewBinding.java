/*
 * Wires a PlayingActivity to its layout. The constructor looks up each required view by id under
 * source and stores it in the activity's fields. It attaches a debounced click listener to seven
 * views, and every one of them forwards to the activity's onToolsClick. Each clickable view is
 * also kept in a private field so unbind can detach its listener later. unbind clears every
 * activity field and listener, then drops the target, and it may run only once after construction.
 */
package com.gallelia.xt.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.PeriscopeLayout;
import com.gallelia.xt.widget.PlayerSeekBar;

public class PlayingActivity_ViewBinding<T extends PlayingActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a second unbind call is
   * detected by that null.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the activity holds the same view as
   * mArtistHead.
   */
  private View viewArtistHead;

  private View viewArtistName;

  private View viewCollect;

  private View viewReward;

  private View viewMore;

  /**
   * The comment and like views have no activity field, so these private references are the only
   * way unbind can reach their listeners.
   */
  private View viewCmt;

  private View viewLike;

  @UiThread
  public PlayingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is absent under source or the view has
    // the wrong type; the quoted text names the field in that message.
    target.mBackAlbum = Utils.findRequiredViewAsType(source, R.id.playing_albumArt, "field 'mBackAlbum'", ImageView.class);
    target.mPlayingmode = Utils.findRequiredViewAsType(source, R.id.playing_mode, "field 'mPlayingmode'", ImageView.class);
    target.mControl = Utils.findRequiredViewAsType(source, R.id.playing_play, "field 'mControl'", ImageView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.playing_next, "field 'mNext'", ImageView.class);
    target.mPre = Utils.findRequiredViewAsType(source, R.id.playing_pre, "field 'mPre'", ImageView.class);
    target.mPlaylist = Utils.findRequiredViewAsType(source, R.id.playing_playlist, "field 'mPlaylist'", ImageView.class);
    // Clickable views are bound in two steps. findRequiredView fetches the plain View so the
    // listener can be attached to it, and castView then checks its type before it is stored in the
    // field.
    view = Utils.findRequiredView(source, R.id.playing_artist_head, "field 'mArtistHead' and method 'onToolsClick'");
    target.mArtistHead = Utils.castView(view, R.id.playing_artist_head, "field 'mArtistHead'", ImageView.class);
    viewArtistHead = view;
    // The debouncing listener accepts one click and ignores further clicks on any debounced view
    // until the main thread has run the re-enable step that the accepted click posted, so a double
    // tap calls onToolsClick once. Passing the clicked view lets the single handler tell the seven
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.playing_iv_back, "field 'ivBack'", ImageView.class);
    target.mTimePlayed = Utils.findRequiredViewAsType(source, R.id.music_duration_played, "field 'mTimePlayed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playing_artist_name, "field 'mArtistName' and method 'onToolsClick'");
    target.mArtistName = Utils.castView(view, R.id.playing_artist_name, "field 'mArtistName'", TextView.class);
    viewArtistName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsClick(p0);
      }
    });
    target.mArtistRemark = Utils.findRequiredViewAsType(source, R.id.playing_artist_remark, "field 'mArtistRemark'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.music_duration, "field 'mDuration'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.playing_seekBar, "field 'mProgress'", PlayerSeekBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.playing_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mDotsLl = Utils.findRequiredViewAsType(source, R.id.playing_dots_ll, "field 'mDotsLl'", LinearLayout.class);
    target.mPeriscope = Utils.findRequiredViewAsType(source, R.id.playing_periscope, "field 'mPeriscope'", PeriscopeLayout.class);
    view = Utils.findRequiredView(source, R.id.playing_collect, "field 'mCollectIv' and method 'onToolsClick'");
    target.mCollectIv = Utils.castView(view, R.id.playing_collect, "field 'mCollectIv'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_reward, "field 'ivReward' and method 'onToolsClick'");
    target.ivReward = Utils.castView(view, R.id.playing_reward, "field 'ivReward'", ImageView.class);
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsClick(p0);
      }
    });
    // The view with id playing_iv_more is stored in the activity's ivShare field.
    view = Utils.findRequiredView(source, R.id.playing_iv_more, "field 'ivShare' and method 'onToolsClick'");
    target.ivShare = Utils.castView(view, R.id.playing_iv_more, "field 'ivShare'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsClick(p0);
      }
    });
    target.musicTitle = Utils.findRequiredViewAsType(source, R.id.playing_tv_title, "field 'musicTitle'", TextView.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.playing_cmt, "method 'onToolsClick'");
    viewCmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_like, "method 'onToolsClick'");
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after the target was cleared, fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the activity from keeping the view hierarchy reachable after
    // unbind.
    target.mBackAlbum = null;
    target.mPlayingmode = null;
    target.mControl = null;
    target.mNext = null;
    target.mPre = null;
    target.mPlaylist = null;
    target.mArtistHead = null;
    target.ivBack = null;
    target.mTimePlayed = null;
    target.mArtistName = null;
    target.mArtistRemark = null;
    target.mDuration = null;
    target.mProgress = null;
    target.mViewPager = null;
    target.mDotsLl = null;
    target.mPeriscope = null;
    target.mCollectIv = null;
    target.ivReward = null;
    target.ivShare = null;
    target.musicTitle = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from the views.
    viewArtistHead.setOnClickListener(null);
    viewArtistHead = null;
    viewArtistName.setOnClickListener(null);
    viewArtistName = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewCmt.setOnClickListener(null);
    viewCmt = null;
    viewLike.setOnClickListener(null);
    viewLike = null;

    // Cleared last so that the guard at the top rejects any later unbind.
    this.target = null;
  }
}
