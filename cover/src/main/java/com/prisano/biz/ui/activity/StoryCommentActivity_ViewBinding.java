/*
 * Wires StoryCommentActivity to its layout. The constructor finds the required views under a root
 * view, stores them in the activity's fields, and attaches click listeners that forward to the
 * activity's back, voice and send handlers. unbind later undoes all of this. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content view must
 * already be set. The three view fields here are kept only so unbind can detach their listeners.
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

import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.business.R;

public class StoryCommentActivity_ViewBinding implements Unbinder {
  private StoryCommentActivity target;

  private View viewBack;

  private View viewVoice;

  private View viewInput;

  @UiThread
  public StoryCommentActivity_ViewBinding(StoryCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryCommentActivity_ViewBinding(final StoryCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the quoted description in the message,
    // so a layout missing this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back_story, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back_story, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a double
    // tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_view, "field 'mVoiceView' and method 'onVoiceClick'");
    target.mVoiceView = Utils.castView(view, R.id.voice_view, "field 'mVoiceView'", VoicePlayingView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRecyclerView'", RecyclerView.class);
    // The input container carries only the send handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.cl_input, "method 'onSendClick'");
    viewInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryCommentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before anything else, so a second unbind hits the check above and throws
    // instead of touching a released activity.
    this.target = null;

    target.mIvBack = null;
    target.mTvSongName = null;
    target.mVoiceView = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewInput.setOnClickListener(null);
    viewInput = null;
  }
}
