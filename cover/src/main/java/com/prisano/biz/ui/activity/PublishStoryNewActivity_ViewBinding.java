/*
 * Binds the publish-story screen's views to fields of a PublishStoryNewActivity, wires three click
 * handlers into it, and undoes both on unbind. The constructor looks up each view by id in the
 * given source view and fails if a view is missing or has the wrong type. Three views also get
 * debounced click listeners that call back into the activity. Those views are kept in their own
 * fields so unbind can detach the listeners after it clears the activity's fields, and unbind may
 * run only once per binding.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class PublishStoryNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private PublishStoryNewActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; viewFab and viewCover serve the same
   * purpose.
   */
  private View viewSong;

  private View viewFab;

  private View viewCover;

  @UiThread
  public PublishStoryNewActivity_ViewBinding(final PublishStoryNewActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance found once
    // is cast into the field and given the listener.
    View view;
    target.mIvBgAll = Utils.findRequiredViewAsType(source, R.id.iv_bg_all_story_publish, "field 'mIvBgAll'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover_publish_story, "field 'mTvCover'", TextView.class);
    // The description string goes into the error raised when the view is missing, naming both the
    // field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_song_publish_story, "field 'mTvCoverSelect' and method 'onSongClick'");
    target.mTvCoverSelect = Utils.castView(view, R.id.tv_song_publish_story, "field 'mTvCoverSelect'", TextView.class);
    viewSong = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still pending, so
    // a quick double tap calls onSongClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSongClick();
      }
    });
    target.mTvCoverLeft = Utils.findRequiredViewAsType(source, R.id.tv_song_left_publish_story, "field 'mTvCoverLeft'", TextView.class);
    target.mTvCoverContent = Utils.findRequiredViewAsType(source, R.id.tv_cover_content_publish_story, "field 'mTvCoverContent'", TextView.class);
    target.mEtTitleSong = Utils.findRequiredViewAsType(source, R.id.et_song_title_publish_story, "field 'mEtTitleSong'", ClearEditText.class);
    target.mEtTitleStory = Utils.findRequiredViewAsType(source, R.id.et_title_story_publish_story, "field 'mEtTitleStory'", EditText.class);
    target.mTvTalent = Utils.findRequiredViewAsType(source, R.id.tv_talent_publish_story, "field 'mTvTalent'", TextView.class);
    target.mTvTalentContent = Utils.findRequiredViewAsType(source, R.id.tv_talent_content_publish_story, "field 'mTvTalentContent'", TextView.class);
    target.mEtContentStory = Utils.findRequiredViewAsType(source, R.id.et_content_story_publish_story, "field 'mEtContentStory'", EditText.class);
    target.mBtnNum = Utils.findRequiredViewAsType(source, R.id.btn_num_publish_story, "field 'mBtnNum'", MaterialButton.class);
    view = Utils.findRequiredView(source, R.id.fab_publish_story, "field 'mFloatingActionButton' and method 'onPublishClick'");
    target.mFloatingActionButton = Utils.castView(view, R.id.fab_publish_story, "field 'mFloatingActionButton'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishClick();
      }
    });
    // This frame gets a click handler but has no field in the activity, so it is only looked up,
    // never cast.
    view = Utils.findRequiredView(source, R.id.fl_cover_publish_story, "method 'onCoverClick'");
    viewCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoverClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PublishStoryNewActivity target = this.target;
    // The first call nulls target, so calling unbind again throws here instead of touching fields
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBgAll = null;
    target.mTitleBar = null;
    target.mTvCover = null;
    target.mTvCoverSelect = null;
    target.mTvCoverLeft = null;
    target.mTvCoverContent = null;
    target.mEtTitleSong = null;
    target.mEtTitleStory = null;
    target.mTvTalent = null;
    target.mTvTalentContent = null;
    target.mEtContentStory = null;
    target.mBtnNum = null;
    target.mFloatingActionButton = null;

    // The anonymous listeners capture target, so clearing them ends that reference once the
    // binding is released.
    viewSong.setOnClickListener(null);
    viewSong = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewCover.setOnClickListener(null);
    viewCover = null;
  }
}
