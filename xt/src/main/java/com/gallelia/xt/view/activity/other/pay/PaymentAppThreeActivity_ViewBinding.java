/*
 * Attaches views from a root view to a PaymentAppThreeActivity: an Alipay row, a completion text,
 * the same four receipt rows the pay-complete screen uses, a complete button and a container
 * layout. The Alipay row and the complete button are both stored on the target and wired to one
 * onViewClick handler, which receives the clicked view so it can tell them apart by id. unbind
 * nulls every field, listener and the target, and a second call throws.
 */
package com.gallelia.xt.view.activity.other.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class PaymentAppThreeActivity_ViewBinding<T extends PaymentAppThreeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the Alipay row only so unbind can detach its listener; the target's own field points to
   * the same view.
   */
  private View alipayView;

  private View completeBtnView;

  @UiThread
  public PaymentAppThreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView checks the type;
    // the message names both the field and the method so either use points to the missing view.
    view = Utils.findRequiredView(source, R.id.at_payment_app_stv_alipay, "field 'mAtPaymentAppStvAlipay' and method 'onViewClick'");
    target.mAtPaymentAppStvAlipay = Utils.castView(view, R.id.at_payment_app_stv_alipay, "field 'mAtPaymentAppStvAlipay'", SuperTextView.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mAtPayCompleteTvComplete = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_tv_complete, "field 'mAtPayCompleteTvComplete'", TextView.class);
    target.stvTime = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_time, "field 'stvTime'", SuperTextView.class);
    target.stvNumber = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_number, "field 'stvNumber'", SuperTextView.class);
    target.stvMethod = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_method, "field 'stvMethod'", SuperTextView.class);
    target.stvPrice = Utils.findRequiredViewAsType(source, R.id.at_pay_complete_stv_price, "field 'stvPrice'", SuperTextView.class);
    // Same lookup-then-cast pattern as the Alipay row, checked against Button.
    view = Utils.findRequiredView(source, R.id.at_pay_complete_btn, "field 'mAtPayCompleteBtn' and method 'onViewClick'");
    target.mAtPayCompleteBtn = Utils.castView(view, R.id.at_pay_complete_btn, "field 'mAtPayCompleteBtn'", Button.class);
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound last and given no listener, so unbind only needs to null the field.
    target.mAtPaymentAppRl = Utils.findRequiredViewAsType(source, R.id.at_payment_app_rl, "field 'mAtPaymentAppRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAtPaymentAppStvAlipay = null;
    target.mAtPayCompleteTvComplete = null;
    target.stvTime = null;
    target.stvNumber = null;
    target.stvMethod = null;
    target.stvPrice = null;
    target.mAtPayCompleteBtn = null;
    target.mAtPaymentAppRl = null;

    // Listeners are removed before the held references are dropped, so the views stop calling into
    // the activity.
    alipayView.setOnClickListener(null);
    alipayView = null;
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;

    this.target = null;
  }
}
