/*
 * Binds the views of a comment screen's layout to fields of the target activity and wires three of
 * those views to click handlers on it. The constructor looks up each view by resource id in the
 * source view, casts it to the field's type and assigns it. unbind later clears those fields and
 * removes the listeners, so it must run after the constructor, and only its first call has any
 * effect.
 */
package com.gallelia.xt.view.activity.find;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.PeriscopeLayout;

public class FindFlushNewCommentActivity_ViewBinding<T extends FindFlushNewCommentActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; the null check there makes any later call do
   * nothing.
   */
  protected T target;

  /**
   * The clickable views are kept here, apart from the typed target fields, so unbind can still
   * reach them to remove their listeners.
   */
  private View sendView;

  private View commentView;

  private View favorView;

  @UiThread
  public FindFlushNewCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: if the id is missing from source, the library throws instead of
    // leaving the field null, and the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_flush_comment_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_flush_comment_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.at_lea_et_input, "field 'etInput'", EditText.class);
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.at_lea_btn_send, "field 'btnSend' and method 'sendMsg'");
    target.btnSend = Utils.castView(view, R.id.at_lea_btn_send, "field 'btnSend'", ImageView.class);
    sendView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after
    // handling one, so a fast double tap calls sendMsg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
    target.mAtLeaRlInput = Utils.findRequiredViewAsType(source, R.id.at_lea_rl_input, "field 'mAtLeaRlInput'", LinearLayout.class);
    target.periscopeLayout = Utils.findRequiredViewAsType(source, R.id.periscope, "field 'periscopeLayout'", PeriscopeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_flush_comment_comment, "field 'tvComment' and method 'showCommentInput'");
    target.tvComment = Utils.castView(view, R.id.my_flush_comment_comment, "field 'tvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCommentInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_flush_comment_good, "field 'tvFavor' and method 'showFavor'");
    target.tvFavor = Utils.castView(view, R.id.my_flush_comment_good, "field 'tvFavor'", TextView.class);
    favorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFavor();
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", RelativeLayout.class);
  }

    @Override
    public void unbind() {
        T target = this.target;
        // Returns early when already unbound, so a second call never reaches the saved views below
        // after they were set to null.
        if (target == null) {
            return;
        }
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.etInput = null;
        target.btnSend = null;
        target.mAtLeaRlInput = null;
        target.periscopeLayout = null;
        target.tvComment = null;
        target.tvFavor = null;
        target.bodyLayout = null;
        // Removing the listener drops the view's reference to the anonymous handler, which itself
        // holds the target.
        sendView.setOnClickListener(null);
        sendView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        favorView.setOnClickListener(null);
        favorView = null;
        this.target = null;
    }
}
