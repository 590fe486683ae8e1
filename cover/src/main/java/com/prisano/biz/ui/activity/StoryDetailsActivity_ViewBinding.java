/*
 * Binds StoryDetailsActivity's fields to views found under a root view, and routes clicks on the
 * back, share and report icons to the single onViewClick handler, which tells them apart by view
 * id. The one-argument constructor uses the window's decor view, so the content view must already
 * be set. unbind nulls every bound field and detaches the three click listeners; calling it a
 * second time throws.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class StoryDetailsActivity_ViewBinding implements Unbinder {
  private StoryDetailsActivity target;

  private View viewBack;

  private View viewShare;

  private View viewReport;

  @UiThread
  public StoryDetailsActivity_ViewBinding(StoryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryDetailsActivity_ViewBinding(final StoryDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent, so after construction all eight bound fields are
    // non-null.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_story, "field 'mIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_story, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back_story, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // The clicked view is passed through so onViewClick can branch on its id; the debouncing
    // listener ignores a repeat click that arrives before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_story, "field 'mIvShare' and method 'onViewClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share_story, "field 'mIvShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report_story, "field 'mIvReport' and method 'onViewClick'");
    target.mIvReport = Utils.castView(view, R.id.iv_report_story, "field 'mIvReport'", ImageView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These three views have no click handler, so each is found and cast in one step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_story, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_details_story, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields are reset, so a repeated unbind hits the check above.
    this.target = null;

    target.mIvBg = null;
    target.mIvBack = null;
    target.mTvSongName = null;
    target.mIvShare = null;
    target.mIvReport = null;
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mViewPager = null;

    // The stored views exist only so their listeners can be removed here, after the target's
    // fields are already cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
