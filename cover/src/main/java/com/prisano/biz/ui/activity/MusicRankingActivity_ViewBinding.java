/*
 * Looks up every view MusicRankingActivity uses by id and stores it in the activity's fields.
 * These are a title bar and three parallel slots (left, center, right), each with Bg, Head, Label,
 * Song, Name and Use views inside its own ConstraintLayout. There are also a picture, a background
 * view, two number texts, the ranking list and an item container. No click handlers are attached
 * here. unbind nulls the same fields and can run only once per binding.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.CircleImageView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class MusicRankingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind, which sets it to null so a repeat call is
   * detected.
   */
  private MusicRankingActivity target;

  @UiThread
  public MusicRankingActivity_ViewBinding(MusicRankingActivity target) {
    // Delegates with the window's decor view, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicRankingActivity_ViewBinding(MusicRankingActivity target, View source) {
    this.target = target;

    // The ids come from com.prisano.business.R, so the inflated layout must define each of them
    // with a view of the named class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The left background is requested as CircleImageView, while the center and right ones are
    // plain ImageView. The layout's iv_bg_left must therefore be that widget, or the type check
    // throws during binding.
    target.mIvBgLeft = Utils.findRequiredViewAsType(source, R.id.iv_bg_left, "field 'mIvBgLeft'", CircleImageView.class);
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'mIvHeadLeft'", ImageView.class);
    target.mIvLabelLeft = Utils.findRequiredViewAsType(source, R.id.iv_label_left, "field 'mIvLabelLeft'", ImageView.class);
    target.mTvSongLeft = Utils.findRequiredViewAsType(source, R.id.tv_song_left, "field 'mTvSongLeft'", TextView.class);
    target.mClLeft = Utils.findRequiredViewAsType(source, R.id.cl_left, "field 'mClLeft'", ConstraintLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvBgCenter = Utils.findRequiredViewAsType(source, R.id.iv_bg_center, "field 'mIvBgCenter'", ImageView.class);
    target.mIvHeadCenter = Utils.findRequiredViewAsType(source, R.id.iv_head_center, "field 'mIvHeadCenter'", ImageView.class);
    target.mIvLabelCenter = Utils.findRequiredViewAsType(source, R.id.iv_label_center, "field 'mIvLabelCenter'", ImageView.class);
    target.mTvSongCenter = Utils.findRequiredViewAsType(source, R.id.tv_song_center, "field 'mTvSongCenter'", TextView.class);
    target.mClCenter = Utils.findRequiredViewAsType(source, R.id.cl_center, "field 'mClCenter'", ConstraintLayout.class);
    target.mIvBgRight = Utils.findRequiredViewAsType(source, R.id.iv_bg_right, "field 'mIvBgRight'", ImageView.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
    target.mIvLabelRight = Utils.findRequiredViewAsType(source, R.id.iv_label_right, "field 'mIvLabelRight'", ImageView.class);
    target.mTvSongRight = Utils.findRequiredViewAsType(source, R.id.tv_song_right, "field 'mTvSongRight'", TextView.class);
    target.mClRight = Utils.findRequiredViewAsType(source, R.id.cl_right, "field 'mClRight'", ConstraintLayout.class);
    // Fetched as a plain View, so any widget class in the layout satisfies it; only a missing id
    // fails.
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mTvCenterNum = Utils.findRequiredViewAsType(source, R.id.tv_center_num, "field 'mTvCenterNum'", TextView.class);
    target.mTvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'mTvRightNum'", TextView.class);
    target.mTvUseRight = Utils.findRequiredViewAsType(source, R.id.tv_use_right, "field 'mTvUseRight'", TextView.class);
    target.mTvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'mTvNameRight'", TextView.class);
    target.mTvUseCenter = Utils.findRequiredViewAsType(source, R.id.tv_use_center, "field 'mTvUseCenter'", TextView.class);
    target.mTvNameCenter = Utils.findRequiredViewAsType(source, R.id.tv_name_center, "field 'mTvNameCenter'", TextView.class);
    target.mTvUseLeft = Utils.findRequiredViewAsType(source, R.id.tv_use_left, "field 'mTvUseLeft'", TextView.class);
    target.mTvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'mTvNameLeft'", TextView.class);
    // The field name and the id differ: mRecycler is bound to rv_cover_ranking.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_cover_ranking, "field 'mRecycler'", RecyclerView.class);
    target.mClItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'mClItem'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so its fields can still be cleared after this.target
    // is nulled.
    MusicRankingActivity target = this.target;
    if (target == null) {
 throw new IllegalStateException("Bindings already cleared.");
}
    this.target = null;

    // Nulling drops the activity's references to these views; any access to the fields after
    // unbind sees null.
    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mIvBgLeft = null;
    target.mIvHeadLeft = null;
    target.mIvLabelLeft = null;
    target.mTvSongLeft = null;
    target.mClLeft = null;
    target.mIvPic = null;
    target.mIvBgCenter = null;
    target.mIvHeadCenter = null;
    target.mIvLabelCenter = null;
    target.mTvSongCenter = null;
    target.mClCenter = null;
    target.mIvBgRight = null;
    target.mIvHeadRight = null;
    target.mIvLabelRight = null;
    target.mTvSongRight = null;
    target.mClRight = null;
    target.mViewBg = null;
    target.mTvCenterNum = null;
    target.mTvRightNum = null;
    target.mTvUseRight = null;
    target.mTvNameRight = null;
    target.mTvUseCenter = null;
    target.mTvNameCenter = null;
    target.mTvUseLeft = null;
    target.mTvNameLeft = null;
    target.mRecycler = null;
    target.mClItem = null;
  }
}
