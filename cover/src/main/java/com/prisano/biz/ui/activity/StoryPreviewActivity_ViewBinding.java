/*
 * Binds the preview screen's title, author, list, background and three button views to a
 * StoryPreviewActivity. Clicks on the back, edit and report buttons all go to its single
 * onViewClick handler, which tells them apart by view id. A lookup fails when a view is missing or
 * has another type, and unbind clears the fields, removes the three listeners and throws if run a
 * second time.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class StoryPreviewActivity_ViewBinding implements Unbinder {
  private StoryPreviewActivity target;

  /**
   * The three button views are kept only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewEdit;

  private View viewReport;

  @UiThread
  public StoryPreviewActivity_ViewBinding(final StoryPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_song_title_story_preview, "field 'mTvSongTitle'", TextView.class);
    target.mTvSongAuthor = Utils.findRequiredViewAsType(source, R.id.tv_song_author_story_preview, "field 'mTvSongAuthor'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_story_preview, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_story_preview, "field 'mIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_story_preview, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back_story_preview, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view along so onViewClick can branch on its id; the edit and report
        // listeners do the same.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_story_preview, "field 'mIvEdit' and method 'onViewClick'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit_story_preview, "field 'mIvEdit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report_story_preview, "field 'mIvReport' and method 'onViewClick'");
    target.mIvReport = Utils.castView(view, R.id.iv_report_story_preview, "field 'mIvReport'", ImageView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    StoryPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated call fails the check above and throws.
    this.target = null;

    target.mTvSongTitle = null;
    target.mTvSongAuthor = null;
    target.mRecyclerView = null;
    target.mIvBg = null;
    target.mIvBack = null;
    target.mIvEdit = null;
    target.mIvReport = null;

    // The listeners capture target, so removing them ends that reference after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
