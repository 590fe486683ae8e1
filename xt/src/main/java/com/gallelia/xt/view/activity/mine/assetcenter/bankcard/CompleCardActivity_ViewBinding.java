/*
 * Binds CompleCardActivity. The province text view is stored in tvCardParts and made clickable to
 * call goSelectProvice, and the branch input is stored in etBranch. unbind clears those fields,
 * detaches the click listener through the kept cardPartsView and drops the target; calling it
 * again throws.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CompleCardActivity_ViewBinding<T extends CompleCardActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View cardPartsView;

  @UiThread
  public CompleCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.at_card_parts, "field 'tvCardParts' and method 'goSelectProvice'");
    target.tvCardParts = Utils.castView(view, R.id.at_card_parts, "field 'tvCardParts'", TextView.class);
    this.cardPartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSelectProvice();
      }
    });
    target.etBranch = Utils.findRequiredViewAsType(source, R.id.at_card_bank_branch, "field 'etBranch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target signals that the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCardParts = null;
    target.etBranch = null;

    cardPartsView.setOnClickListener(null);
    cardPartsView = null;

    this.target = null;
  }
}
