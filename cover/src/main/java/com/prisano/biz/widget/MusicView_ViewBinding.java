/*
 * Connects a MusicView to its inflated layout. The constructor finds each annotated view by id
 * under the source root, casts it to its field type and stores it in the target. It also wires the
 * five clickable views to target.onViewClick. unbind reverses this by clearing the target's fields
 * and removing those listeners. Every lookup is required, so the layout must already be inflated
 * into the source root before the binding is built.
 */
package com.prisano.biz.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class MusicView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private MusicView target;

  /**
   * This view and the clickable views below are kept only so that unbind can remove their click
   * listeners.
   */
  private View bgView;

  private View collectView;

  private View shareView;

  private View storyEditView;

  private View bottomView;

  @UiThread
  public MusicView_ViewBinding(MusicView target) {
    // Uses the target itself as the root to search.
    this(target, target);
  }

  @UiThread
  public MusicView_ViewBinding(final MusicView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is not in the
    // layout. castView fails in the same way if the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_bg_recommend_item, "field 'mIvBg' and method 'onViewClick'");
    target.mIvBg = Utils.castView(view, R.id.iv_bg_recommend_item, "field 'mIvBg'", ImageView.class);
    bgView = view;
    // The debouncing listener filters out rapid repeat clicks and forwards the view to the single
    // click handler, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.mIvPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause_recommend_item, "field 'mIvPlayPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect_recommend_item, "field 'mIvCollect' and method 'onViewClick'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect_recommend_item, "field 'mIvCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect_recommend_item, "field 'mTvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_recommend_item, "field 'mTvShare' and method 'onViewClick'");
    target.mTvShare = Utils.castView(view, R.id.tv_share_recommend_item, "field 'mTvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_recommend_item, "field 'mTvTitle'", TextView.class);
    target.mTvLrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc_recommend_item, "field 'mTvLrc'", LyricsTextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_recommend_item, "field 'mSeekBar'", TimeSeekBar.class);
    target.mTvStoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_story_title_recommend_item, "field 'mTvStoryTitle'", TextView.class);
    target.mTvStoryName = Utils.findRequiredViewAsType(source, R.id.tv_story_name_recommend_item, "field 'mTvStoryName'", TextView.class);
    target.mTvStoryContent = Utils.findRequiredViewAsType(source, R.id.tv_story_content_recommend_item, "field 'mTvStoryContent'", TextView.class);
    target.mTvNumStory = Utils.findRequiredViewAsType(source, R.id.tv_num_story_recommend_item, "field 'mTvNumStory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_story_edit_recommend_item, "field 'mTvStory' and method 'onViewClick'");
    target.mTvStory = Utils.castView(view, R.id.tv_story_edit_recommend_item, "field 'mTvStory'", TextView.class);
    storyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mBtnListener = Utils.findRequiredViewAsType(source, R.id.btn_listener_recommend, "field 'mBtnListener'", TextView.class);
    target.mTvRecommendLabel = Utils.findRequiredViewAsType(source, R.id.tv_recommend_label, "field 'mTvRecommendLabel'", TextView.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_story_read_num_recommend, "field 'mTvReadNum'", TextView.class);
    target.mLlChannel = Utils.findRequiredViewAsType(source, R.id.ll_channel_recommend, "field 'mLlChannel'", LinearLayout.class);
    // This area has no field, only a click handler, so it is kept only in bottomView.
    view = Utils.findRequiredView(source, R.id.cl_bottom_recommend_item, "method 'onViewClick'");
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicView target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the target's references to the layout's views.
    target.mIvBg = null;
    target.mIvPlayPause = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mTvShare = null;
    target.mTvTitle = null;
    target.mTvLrc = null;
    target.mSeekBar = null;
    target.mTvStoryTitle = null;
    target.mTvStoryName = null;
    target.mTvStoryContent = null;
    target.mTvNumStory = null;
    target.mTvStory = null;
    target.mBtnListener = null;
    target.mTvRecommendLabel = null;
    target.mTvReadNum = null;
    target.mLlChannel = null;

    // Removing each listener drops the reference to the target that the anonymous listener holds.
    bgView.setOnClickListener(null);
    bgView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    storyEditView.setOnClickListener(null);
    storyEditView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
