/*
 * Connects a PlaylistActivity to its layout. The constructor looks up sixteen views by id into the
 * activity's fields. It also gives five clickable views a debounced listener that calls
 * onToolsClick. Every lookup is a required one, so the source view must contain each id, or
 * binding stops with an exception. Two of the clicked views, ivMore and albumArtist, are also
 * activity fields; the other three are held only by this binding. unbind may run once, after which
 * the binding holds neither the activity nor any of the views.
 */
package com.gallelia.xt.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.observableview.ObservableRecyclerView;

/**
 * Finds the views for PlaylistActivity's fields and attaches the click handlers. unbind undoes
 * both.
 */
public class PlaylistActivity_ViewBinding<T extends PlaylistActivity> implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View viewIvMore;

  private View viewAlbumArtist;

  private View viewCmt;

  private View viewCollect;

  private View viewDescription;

  /**
   * Binds everything in one pass. Each findRequiredView call reports the field or method named in
   * its description string when the id is missing. The AsType form also reports it when the view
   * is of another class.
   */
  @UiThread
  public PlaylistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.playlist_orv, "field 'mRecyclerView'", ObservableRecyclerView.class);
    target.titleLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.base_toolbar_ll, "field 'titleLl'", LinearLayout.class);
    target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.base_toolbar_iv_back, "field 'ivBack'", ImageView.class);
    // Holder reused for each clickable view, so one looked-up view can go both into an activity
    // field and into this binding's listener field.
    View view;
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the untyped
    // View is also kept for removing the listener later.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.base_toolbar_iv_more, "field 'ivMore' and method 'onToolsClick'");
    target.ivMore = butterknife.internal.Utils.castView(view, R.id.base_toolbar_iv_more, "field 'ivMore'", ImageView.class);
    this.viewIvMore = view;
    // Every listener forwards to onToolsClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolsClick(v);
      }
    });
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.base_toolbar_tv_title, "field 'tvTitle'", TextView.class);
    target.headerViewContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerViewContent'", FrameLayout.class);
    target.headerDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.playlist_header_detail, "field 'headerDetail'", RelativeLayout.class);
    target.albumCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.playlist_art, "field 'albumCover'", ImageView.class);
    target.albumArt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.playlist_album_art, "field 'albumArt'", ImageView.class);
    target.collectIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.playlist_collect_view, "field 'collectIv'", ImageView.class);
    target.albumName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.playlist_album_title, "field 'albumName'", TextView.class);
    // Same pattern as ivMore: the artist text is both a field of the activity and a click target.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.playlist_album_artist, "field 'albumArtist' and method 'onToolsClick'");
    target.albumArtist = butterknife.internal.Utils.castView(view, R.id.playlist_album_artist, "field 'albumArtist'", TextView.class);
    this.viewAlbumArtist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolsClick(v);
      }
    });
    target.artistHead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.playlist_album_artist_head, "field 'artistHead'", ImageView.class);
    target.listLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.playlist_label, "field 'listLabel'", TextView.class);
    target.tryAgain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.try_again, "field 'tryAgain'", TextView.class);
    target.loadFrameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.state_container, "field 'loadFrameLayout'", FrameLayout.class);
    // The next three views have no field in the target. Only their click listener is set.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.playlist_cmt, "method 'onToolsClick'");
    this.viewCmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolsClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.playlist_collect, "method 'onToolsClick'");
    this.viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolsClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.playlist_description, "method 'onToolsClick'");
    this.viewDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolsClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy, so the null check and all the field clearing below work on the same reference.
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets these views be collected even if the activity object outlives its
    // layout.
    target.mRecyclerView = null;
    target.titleLl = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.headerViewContent = null;
    target.headerDetail = null;
    target.albumCover = null;
    target.albumArt = null;
    target.collectIv = null;
    target.albumName = null;
    target.albumArtist = null;
    target.artistHead = null;
    target.listLabel = null;
    target.tryAgain = null;
    target.loadFrameLayout = null;

    // Listeners are removed so these views stop referring to the target after unbind.
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewAlbumArtist.setOnClickListener(null);
    viewAlbumArtist = null;
    viewCmt.setOnClickListener(null);
    viewCmt = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewDescription.setOnClickListener(null);
    viewDescription = null;

    this.target = null;
  }
}
