/*
 * Wires the CashBankActivity screen's views and clicks. The constructor looks up each required
 * view in the source layout and stores it into the activity's fields. It also attaches debounced
 * click listeners that call back into the activity's getAllRMB, goChooseBankCard and chooseCard.
 * The three clickable views are kept here as well, so unbind can detach their listeners. unbind
 * must run once, after the constructor: it clears the fields, the listeners and then the target,
 * so a second call throws.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CashBankActivity_ViewBinding<T extends CashBankActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These three views are kept only so unbind can remove the listeners attached in the
   * constructor.
   */
  private View allRmbView;

  private View bankBtnView;

  private View chooseCardView;

  @UiThread
  public CashBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etMoney = Utils.findRequiredViewAsType(source, R.id.at_card_bank_et_money, "field 'etMoney'", EditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.at_card_bank_name, "field 'tvBankName'", TextView.class);
    target.atCardBankTvBalance = Utils.findRequiredViewAsType(source, R.id.at_card_bank_tv_balance, "field 'atCardBankTvBalance'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler: the view is fetched once, cast for
    // atCardBankTvAll, then given the listener.
    view = Utils.findRequiredView(source, R.id.at_card_bank_tv_all, "field 'atCardBankTvAll' and method 'getAllRMB'");
    target.atCardBankTvAll = Utils.castView(view, R.id.at_card_bank_tv_all, "field 'atCardBankTvAll'", TextView.class);
    this.allRmbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getAllRMB();
      }
    });
    view = Utils.findRequiredView(source, R.id.at_card_bank_btn, "field 'atCardBankBtn' and method 'goChooseBankCard'");
    target.atCardBankBtn = Utils.castView(view, R.id.at_card_bank_btn, "field 'atCardBankBtn'", Button.class);
    this.bankBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goChooseBankCard();
      }
    });
    // This row gets only a click handler; no activity field holds it, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.at_card_bank_rl, "method 'chooseCard'");
    this.chooseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here stops the already-cleared views below
    // from being touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMoney = null;
    target.tvBankName = null;
    target.atCardBankTvBalance = null;
    target.atCardBankTvAll = null;
    target.atCardBankBtn = null;

    // Listeners are removed so the views no longer hold the anonymous handlers, which capture the
    // activity.
    allRmbView.setOnClickListener(null);
    allRmbView = null;
    bankBtnView.setOnClickListener(null);
    bankBtnView = null;
    chooseCardView.setOnClickListener(null);
    chooseCardView = null;

    this.target = null;
  }
}
