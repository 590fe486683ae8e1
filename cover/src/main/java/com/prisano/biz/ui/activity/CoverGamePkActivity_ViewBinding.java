/*
 * Connects CoverGamePkActivity's @BindView fields to views under a root view, in ButterKnife's
 * style, and wires the avatar click. The one-argument constructor uses the window's decor view as
 * that root; the other looks up each id under source and fails if a required view is missing or
 * has the wrong type. unbind reverses this once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.CircleImageView;
import com.prisano.biz.widget.StarBar;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverGamePkActivity_ViewBinding implements Unbinder {
  private CoverGamePkActivity activity;

  private View clickTarget;

  @UiThread
  public CoverGamePkActivity_ViewBinding(CoverGamePkActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CoverGamePkActivity_ViewBinding(CoverGamePkActivity activity, View source) {
    this.activity = activity;

    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    activity.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic_cover_pk, "field 'mIvPic'", ImageView.class);
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_cover_pk, "field 'mTvTitle'", TextView.class);
    activity.mStarBar = Utils.findRequiredViewAsType(source, R.id.sb_cover_pk, "field 'mStarBar'", StarBar.class);
    activity.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_cover_pk, "field 'mTvName'", TextView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_pk, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // iv_head is both a bound field and a click target, so it is looked up once and kept in
    // clickTarget for unbind.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mMineIvHead' and method 'onMineHeadClick'");
    activity.mMineIvHead = Utils.castView(view, R.id.iv_head, "field 'mMineIvHead'", CircleImageView.class);
    clickTarget = view;
    view.setOnClickListener(new CoverGamePkMineHeadListener(this, activity));
    activity.mMineTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mMineTvName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CoverGamePkActivity activity = this.activity;
    // A second unbind throws, because activity is nulled on the first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTitleBar = null;
    activity.mIvPic = null;
    activity.mTvTitle = null;
    activity.mStarBar = null;
    activity.mTvName = null;
    activity.mRecyclerView = null;
    activity.mMineIvHead = null;
    activity.mMineTvName = null;

    // Removing the listener stops taps on the avatar from reaching a listener built with the old
    // activity.
    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
