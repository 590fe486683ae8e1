/*
 * Wires a PlayingLyricOrOpernActivity to its layout. The constructor fills the activity's view
 * fields from source and attaches debounced click listeners: the preview container goes to
 * showBigPic and five views go to toolsClickView. Each view that gets a listener is also kept in a
 * private field so unbind can remove it. unbind clears all eleven bound activity fields and the
 * six listeners, then drops the target, so a second call throws.
 */
package com.gallelia.xt.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.PeriscopeLayout;
import com.gallelia.xt.widget.RoundImageView;

public class PlayingLyricOrOpernActivity_ViewBinding<T extends PlayingLyricOrOpernActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * rejected.
   */
  protected T target;

  private View viewMusicRl;

  private View viewCollect;

  /**
   * The large-preview container is bound only for its click and has no activity field, so this is
   * its only reference.
   */
  private View viewPreviewBigImg;

  private View viewHeadLl;

  private View viewFav;

  private View viewCmt;

  @UiThread
  public PlayingLyricOrOpernActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // type, and the quoted field text appears in that message.
    target.musicHead = Utils.findRequiredViewAsType(source, R.id.lyric_opern_music_head, "field 'musicHead'", ImageView.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.lyric_opern_music_name, "field 'musicName'", TextView.class);
    target.previewIv = Utils.findRequiredViewAsType(source, R.id.lyric_opern_preview, "field 'previewIv'", ImageView.class);
    target.singerHead = Utils.findRequiredViewAsType(source, R.id.lyric_opern_singer_head, "field 'singerHead'", ImageView.class);
    target.lwsName = Utils.findRequiredViewAsType(source, R.id.lyric_opern_name, "field 'lwsName'", TextView.class);
    target.singerName = Utils.findRequiredViewAsType(source, R.id.lyric_opern_singer_name, "field 'singerName'", TextView.class);
    target.musicArt = Utils.findRequiredViewAsType(source, R.id.lyric_opern_music_blur_img, "field 'musicArt'", RoundImageView.class);
    // musicRl is both a field and a click source: the plain view gets the listener, and castView
    // checks its type for the field.
    view = Utils.findRequiredView(source, R.id.lyric_opern_music_rl, "field 'musicRl' and method 'toolsClickView'");
    target.musicRl = Utils.castView(view, R.id.lyric_opern_music_rl, "field 'musicRl'", RelativeLayout.class);
    viewMusicRl = view;
    // The debounced listener ignores repeat clicks on any debounced view until the main thread
    // re-enables clicks, so a fast double tap reaches toolsClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolsClickView(p0);
      }
    });
    target.musicTitle = Utils.findRequiredViewAsType(source, R.id.lyric_opern_music_title, "field 'musicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyric_opern_collect, "field 'ivCollect' and method 'toolsClickView'");
    target.ivCollect = Utils.castView(view, R.id.lyric_opern_collect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolsClickView(p0);
      }
    });
    target.periscopeView = Utils.findRequiredViewAsType(source, R.id.periscope, "field 'periscopeView'", PeriscopeLayout.class);
    // Routed to showBigPic rather than toolsClickView, so the preview opens without needing
    // musicDetail.
    view = Utils.findRequiredView(source, R.id.lyric_opern_preview_bigImg, "method 'showBigPic'");
    viewPreviewBigImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBigPic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyric_opern_head_ll, "method 'toolsClickView'");
    viewHeadLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolsClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyric_opern_fav, "method 'toolsClickView'");
    viewFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolsClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyric_opern_cmt, "method 'toolsClickView'");
    viewCmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolsClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.musicHead = null;
    target.musicName = null;
    target.previewIv = null;
    target.singerHead = null;
    target.lwsName = null;
    target.singerName = null;
    target.musicArt = null;
    target.musicRl = null;
    target.musicTitle = null;
    target.ivCollect = null;
    // After this, the activity's like-callback null check on periscopeView skips the heart
    // animation.
    target.periscopeView = null;

    // The listeners capture target, so each one is detached before its view reference is dropped.
    viewMusicRl.setOnClickListener(null);
    viewMusicRl = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewPreviewBigImg.setOnClickListener(null);
    viewPreviewBigImg = null;
    viewHeadLl.setOnClickListener(null);
    viewHeadLl = null;
    viewFav.setOnClickListener(null);
    viewFav = null;
    viewCmt.setOnClickListener(null);
    viewCmt = null;

    // Cleared last so that the guard at the top rejects any later call.
    this.target = null;
  }
}
