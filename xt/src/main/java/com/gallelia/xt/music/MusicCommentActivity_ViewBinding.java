/*
 * Connects MusicCommentActivity's annotated view fields to views found under a source view and
 * routes send-button clicks to sendMsg. unbind reverses this by nulling those fields and the click
 * listener, and it can run only once.
 */
package com.gallelia.xt.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

/**
 * Keeps the target so unbind can clear the fields it assigned.
 */
public class MusicCommentActivity_ViewBinding<T extends MusicCommentActivity> implements Unbinder {
  protected T target;

  private View btnSendView;

  @UiThread
  public MusicCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_list_rl, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.base_list_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.at_lea_et_input, "field 'etInput'", EditText.class);
    View view;
    // One lookup serves both the btnSend field and the click handler, so the same view is cast and
    // kept for later cleanup.
    view = Utils.findRequiredView(source, R.id.at_lea_btn_send, "field 'btnSend' and method 'sendMsg'");
    target.btnSend = Utils.castView(view, R.id.at_lea_btn_send, "field 'btnSend'", ImageView.class);
    btnSendView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // sendMsg twice.
    btnSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    target.mAtLeaRlInput = Utils.findRequiredViewAsType(source, R.id.at_lea_rl_input, "field 'mAtLeaRlInput'", LinearLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.music_comment_bodyLayout, "field 'bodyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.etInput = null;
    target.btnSend = null;
    target.mAtLeaRlInput = null;
    target.bodyLayout = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    this.target = null;
  }
}
