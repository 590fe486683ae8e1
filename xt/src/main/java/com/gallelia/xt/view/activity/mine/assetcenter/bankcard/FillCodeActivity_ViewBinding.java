/*
 * Binds FillCodeActivity's phone label, code button and code input into its fields, and makes the
 * code button call getCode through a debounced listener. The button view is kept in btnCodeView so
 * unbind can remove that listener after nulling the three fields. A second unbind throws, because
 * the target is already null.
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

public class FillCodeActivity_ViewBinding<T extends FillCodeActivity> implements Unbinder {
  protected T target;

  private View btnCodeView;

  @UiThread
  public FillCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mobile = Utils.findRequiredViewAsType(source, R.id.at_fill_tv_mobile, "field 'mobile'", TextView.class);
    View view;
    // The same view serves as the btnCode field and the getCode trigger, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.at_fill_btn_code, "field 'btnCode' and method 'getCode'");
    target.btnCode = Utils.castView(view, R.id.at_fill_btn_code, "field 'btnCode'", TextView.class);
    this.btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.at_fill_et_code, "field 'etCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobile = null;
    target.btnCode = null;
    target.etCode = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;

    this.target = null;
  }
}
