/*
 * Binds StoryActivity's toolbar, header, list, app bar, publish button and playing indicator into
 * its fields. Clicks on the indicator, the publish button and the back icon are routed to the
 * activity's onViewClick. unbind clears those fields and all three listeners, and a second call
 * throws.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.button.MaterialButton;
import android.support.design.widget.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.business.R;

/**
 * 故事
 */
public class StoryActivity_ViewBinding implements Unbinder {
  private StoryActivity target;

  private View viewVoice;

  private View viewUpload;

  /**
   * The back icon has no field in the activity, so this reference is the only one unbind can use
   * to detach its listener.
   */
  private View viewBack;

  @UiThread
  public StoryActivity_ViewBinding(StoryActivity target) {
    // Looks up every id from the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryActivity_ViewBinding(final StoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type, and the message names
    // the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mToolbar'", Toolbar.class);
    target.mClHead = Utils.findRequiredViewAsType(source, R.id.cl_head_story, "field 'mClHead'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_story, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.voice_view, "field 'mVoiceView' and method 'onViewClick'");
    target.mVoiceView = Utils.castView(view, R.id.voice_view, "field 'mVoiceView'", VoicePlayingView.class);
    viewVoice = view;
    // Debounced so rapid repeat taps are dropped; all three targets forward to the same
    // onViewClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_story, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_up_story, "field 'mMaterialButton' and method 'onViewClick'");
    target.mMaterialButton = Utils.castView(view, R.id.btn_up_story, "field 'mMaterialButton'", MaterialButton.class);
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound only for its click, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.iv_back_story, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so that any later unbind fails fast.
    this.target = null;

    target.mToolbar = null;
    target.mClHead = null;
    target.mRecyclerView = null;
    target.mVoiceView = null;
    target.mAppBarLayout = null;
    target.mMaterialButton = null;

    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
