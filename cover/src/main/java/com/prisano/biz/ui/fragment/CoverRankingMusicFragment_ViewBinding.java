/*
 * Connects CoverRankingMusicFragment to its inflated layout. The constructor looks up sixteen
 * views in source and writes them straight into the fragment's fields, then attaches click
 * listeners to the three podium containers. unbind() reverses both steps and may be called only
 * once after construction. The binding and the fragment share state only through those fields and
 * the three saved container views.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

/**
 * Binds CoverRankingMusicFragment's views. cl_left, cl_center and cl_right have no fields and are
 * bound only to route clicks to onItemClick.
 */
public class CoverRankingMusicFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() treats it as the marker that the
   * bindings are still live.
   */
  private CoverRankingMusicFragment target;

  /**
   * Kept so unbind() can detach the listeners from these views.
   */
  private View clLeftView;

  private View clCenterView;

  private View clRightView;

  /**
   * Each lookup throws if its id is missing from source or the view has the wrong type. Fields
   * assigned before the failing lookup stay set, and the exception's description names the field
   * that failed.
   */
  @UiThread
  public CoverRankingMusicFragment_ViewBinding(final CoverRankingMusicFragment target,
      View source) {
    this.target = target;

    // The fragment's initData reads these fields directly, so they must all be assigned before it
    // runs.
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center_num, "field 'mTvCenter'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'mTvRight'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_ranking, "field 'mRecyclerView'", RecyclerView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mcv_cover_pk, "field 'mCardView'", MaterialCardView.class);
    target.mIvBgLeft = Utils.findRequiredViewAsType(source, R.id.iv_bg_left, "field 'mIvBgLeft'", ImageView.class);
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
    target.mTvSongLeft = Utils.findRequiredViewAsType(source, R.id.tv_song_left, "field 'mTvSongLeft'", TextView.class);
    target.mIvBgCenter = Utils.findRequiredViewAsType(source, R.id.iv_bg_center, "field 'mIvBgCenter'", ImageView.class);
    target.mIvHeadCenter = Utils.findRequiredViewAsType(source, R.id.iv_head_center, "field 'mIvHeadCenter'", ImageView.class);
    target.mTvSongCenter = Utils.findRequiredViewAsType(source, R.id.tv_song_center, "field 'mTvSongCenter'", TextView.class);
    target.mIvBgRight = Utils.findRequiredViewAsType(source, R.id.iv_bg_right, "field 'mIvBgRight'", ImageView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mTvSongRight = Utils.findRequiredViewAsType(source, R.id.tv_song_right, "field 'mTvSongRight'", TextView.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'mClContent'", ConstraintLayout.class);
    // The three containers get no fields in the fragment. Only their click routing is set up here.
    View view;
    // The same local is reused for all three views, so each one's listener is attached and the
    // view saved before it is reassigned.
    view = Utils.findRequiredView(source, R.id.cl_left, "method 'onItemClick'");
    clLeftView = view;
    view.setOnClickListener(new CoverRankingMusicItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_center, "method 'onItemClick'");
    clCenterView = view;
    view.setOnClickListener(new CoverRankingMusicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_right, "method 'onItemClick'");
    clRightView = view;
    view.setOnClickListener(new CoverRankingMusicItemClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the fragment's fields are still
    // reachable through the local.
    final CoverRankingMusicFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind() is caught here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this block the fragment holds no references to the views. Fragment code that touches
    // these fields after unbind() would find null.
    target.mTvCenter = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mCardView = null;
    target.mIvBgLeft = null;
    target.mIvHeadLeft = null;
    target.mTvSongLeft = null;
    target.mIvBgCenter = null;
    target.mIvHeadCenter = null;
    target.mTvSongCenter = null;
    target.mIvBgRight = null;
    target.mIvHeadRight = null;
    target.mTvSongRight = null;
    target.mClContent = null;

    // Detaching the listeners removes the views' references to this binding and the fragment.
    clLeftView.setOnClickListener(null);
    // Each saved reference is also cleared, so the binding itself no longer holds the views once
    // unbinding is done.
    clLeftView = null;
    clCenterView.setOnClickListener(null);
    clCenterView = null;
    clRightView.setOnClickListener(null);
    clRightView = null;
  }
}
