/*
 * Binds PayCompleteActivity's four SuperTextView rows and its complete button from a root view,
 * and undoes that in unbind. The constructor fills the target's package-visible fields and routes
 * button clicks to closeActivity. unbind clears those fields and the listener and then drops the
 * target, so a second unbind throws.
 */
package com.gallelia.xt.view.activity.other.pay;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class PayCompleteActivity_ViewBinding<T extends PayCompleteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View completeBtnView;

  @UiThread
  public PayCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.stvTime = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_time, "field 'stvTime'", SuperTextView.class);
    target.stvNumber = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_number, "field 'stvNumber'", SuperTextView.class);
    target.stvMethod = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_method, "field 'stvMethod'", SuperTextView.class);
    target.stvPrice = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_price, "field 'stvPrice'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.at_pay_complete_btn, "method 'closeActivity'");
    completeBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not post two refresh events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, which makes it the marker for an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvTime = null;
    target.stvNumber = null;
    target.stvMethod = null;
    target.stvPrice = null;

    completeBtnView.setOnClickListener(null);
    completeBtnView = null;

    this.target = null;
  }
}
