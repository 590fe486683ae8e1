/*
 * Butter Knife binding for CommentMVFragment: the constructor looks up five views in source,
 * assigns them to the fragment's fields, and wires the send button's debounced click to sendMsg.
 * unbind clears those fields and detaches the listener.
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

public class CommentMVFragment_ViewBinding<T extends CommentMVFragment> implements Unbinder {
  protected T target;

  private View viewSendMsg;

  @UiThread
  public CommentMVFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_comment_f_rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.fm_comment_f_et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fm_comment_f_btn_send, "field 'btnSend' and method 'sendMsg'");
    target.btnSend = Utils.castView(view, R.id.fm_comment_f_btn_send, "field 'btnSend'", Button.class);
    // Kept so unbind can remove the click listener from the same view.
    viewSendMsg = view;
    // Debouncing drops clicks that follow too closely, so one tap does not send the reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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

    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;

    this.target = null;
  }
}
