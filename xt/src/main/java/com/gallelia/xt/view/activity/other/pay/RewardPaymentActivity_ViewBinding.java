/*
 * Connects RewardPaymentActivity's layout to its fields and click handler. The balance and union
 * rows are stored on the target, and the balance, Alipay and wechat views all forward clicks to
 * payOnClick, which switches on the view id. References to the three clickable views are kept here
 * so unbind can remove their listeners. unbind then nulls the target's fields and the target, and
 * throws if called again.
 */
package com.gallelia.xt.view.activity.other.pay;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class RewardPaymentActivity_ViewBinding<T extends RewardPaymentActivity> implements Unbinder {
  protected T target;

  private View balanceView;

  private View alipayView;

  private View wechatView;

  @UiThread
  public RewardPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The balance row is both a field and a click source, so one lookup serves both; the union row
    // below gets a field but no listener.
    view = Utils.findRequiredView(source, R.id.at_about_tv_pay_balance, "field 'stvBalance' and method 'payOnClick'");
    target.stvBalance = Utils.castView(view, R.id.at_about_tv_pay_balance, "field 'stvBalance'", SuperTextView.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payOnClick(v);
      }
    });
    target.stvUnion = Utils.findRequiredViewAsType(source, R.id.at_about_tv_pay_union, "field 'stvUnion'", SuperTextView.class);
    // The Alipay and wechat views are looked up only for their clicks and are not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.at_about_tv_pay_alipay, "method 'payOnClick'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_about_tv_pay_wechat, "method 'payOnClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvBalance = null;
    target.stvUnion = null;

    // Each listener is cleared before its reference is dropped, so no view keeps calling
    // payOnClick after unbind.
    balanceView.setOnClickListener(null);
    balanceView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;

    this.target = null;
  }
}
