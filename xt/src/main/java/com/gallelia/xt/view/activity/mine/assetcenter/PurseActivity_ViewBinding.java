/*
 * Connects PurseActivity to its views. It sets the balance field and three clickable text fields.
 * It routes clicks on four views to viewOnClick, including the income entry, which has no field of
 * its own. Each listener is a DebouncingOnClickListener, which drops rapid repeat clicks. The
 * clickable views are kept in private fields so that unbind can detach their listeners and release
 * both them and the activity's fields.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class PurseActivity_ViewBinding<T extends PurseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View detailView;

  private View cashView;

  private View bankcardView;

  private View myIncomeView;

  @UiThread
  public PurseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first, then cast for the field
    // that needs it.
    View view;
    target.tvBalanceTotal = Utils.findRequiredViewAsType(source, R.id.at_purse_tv_balance_total, "field 'tvBalanceTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.at_purse_tv_detail, "field 'tvDetail' and method 'viewOnClick'");
    target.tvDetail = Utils.castView(view, R.id.at_purse_tv_detail, "field 'tvDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_purse_tv_cash, "field 'tvCash' and method 'viewOnClick'");
    target.tvCash = Utils.castView(view, R.id.at_purse_tv_cash, "field 'tvCash'", TextView.class);
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_purse_tv_bankcard, "field 'tvBankcard' and method 'viewOnClick'");
    target.tvBankcard = Utils.castView(view, R.id.at_purse_tv_bankcard, "field 'tvBankcard'", TextView.class);
    bankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    // The income entry is bound for clicks only; PurseActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.at_purse_tv_my_income, "method 'viewOnClick'");
    myIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBalanceTotal = null;
    target.tvDetail = null;
    target.tvCash = null;
    target.tvBankcard = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // into the activity.
    detailView.setOnClickListener(null);
    detailView = null;
    cashView.setOnClickListener(null);
    cashView = null;
    bankcardView.setOnClickListener(null);
    bankcardView = null;
    myIncomeView.setOnClickListener(null);
    myIncomeView = null;

    this.target = null;
  }
}
