/*
 * Binds the fragment's view fields to views in its inflated layout and routes send-button clicks
 * to sendMsg; unbind undoes both.
 */
package com.gallelia.xt.view.fragment.msg;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CommentFlushFragment_ViewBinding<T extends CommentFlushFragment> implements Unbinder {
  protected T target;

  private View sendView;

  /**
   * Each lookup throws, naming the field, if its id is missing from source or the view has the
   * wrong type.
   */
  @UiThread
  public CommentFlushFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_comment_f_rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.fm_comment_f_et_input, "field 'etInput'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.fm_comment_f_btn_send, "field 'btnSend' and method 'sendMsg'");
    target.btnSend = Utils.castView(view, R.id.fm_comment_f_btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls sendMsg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.fm_comment_f_rl_input, "field 'rlInput'", RelativeLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.fm_comment_rl, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.etInput = null;
    target.btnSend = null;
    target.rlInput = null;
    target.mRelativeLayout = null;

    // Removing the listener drops the button's reference back to this binding and, through it, to
    // the fragment.
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
