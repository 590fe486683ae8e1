/*
 * Binds the views of SongsActivity's song-list layout into the activity's fields and routes clicks
 * on the back text and the playing indicator to the activity's onViewClick. The constructor must
 * run after the activity's layout is set, because every lookup is required and fails if its id is
 * missing. unbind reverses the binding: it clears every field and both click listeners, and it can
 * run only once.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.business.R;

/**
 * 歌单
 */
public class SongsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private SongsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back text.
   */
  private View viewBack;

  private View viewPlaying;

  @UiThread
  public SongsActivity_ViewBinding(SongsActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongsActivity_ViewBinding(final SongsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_song_list, "field 'mIvBg'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head_song_list, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_song_list, "field 'mTvName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num_song_list, "field 'mTvNum'", TextView.class);
    target.mClHead = Utils.findRequiredViewAsType(source, R.id.cl_head_song_list, "field 'mClHead'", ConstraintLayout.class);
    // The back text is both a field and a click target, so it is found as a plain View, then cast,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back_song_list, "field 'mTvBack' and method 'onViewClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back_song_list, "field 'mTvBack'", TextView.class);
    viewBack = view;
    // The debouncing listener collapses rapid repeat taps before forwarding the view to
    // onViewClick, which tells the targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_song_list, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_view_song_list, "field 'mPlayingView' and method 'onViewClick'");
    target.mPlayingView = Utils.castView(view, R.id.voice_view_song_list, "field 'mPlayingView'", VoicePlayingView.class);
    viewPlaying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg_song_list, "field 'ivHeadBg'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_song_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_song_list, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongsActivity target = this.target;
    // A second unbind throws rather than passing silently, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvNum = null;
    target.mClHead = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mPlayingView = null;
    target.ivHeadBg = null;
    target.mRecyclerView = null;
    target.mAppBarLayout = null;
    target.mTitleBar = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPlaying.setOnClickListener(null);
    viewPlaying = null;
  }
}
