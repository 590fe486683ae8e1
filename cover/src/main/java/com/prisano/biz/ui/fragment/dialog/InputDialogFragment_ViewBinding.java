/*
 * Binds InputDialogFragment's views. The constructor finds the input field and send button in the
 * inflated view, stores them on the fragment and gives the send button its own click listener
 * object, and unbind reverses all of this. A missing id makes the lookup throw, and a second
 * unbind throws IllegalStateException.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class InputDialogFragment_ViewBinding implements Unbinder {
  private InputDialogFragment target;

  /**
   * Kept only so unbind can detach the send button's listener after the fragment's fields are
   * cleared.
   */
  private View sendView;

  @UiThread
  public InputDialogFragment_ViewBinding(final InputDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onSendClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new InputSendClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtText = null;
    target.mTvSend = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
