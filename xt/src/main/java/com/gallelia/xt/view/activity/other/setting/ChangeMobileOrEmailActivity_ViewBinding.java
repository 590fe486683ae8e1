/*
 * Binds ChangeMobileOrEmailActivity's label, input and button by id, and routes button clicks to
 * next through a debouncing listener. Only the button gets a listener, so only its view is kept
 * for unbind. unbind nulls the three fields, detaches the listener and throws if called a second
 * time.
 */
package com.gallelia.xt.view.activity.other.setting;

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

public class ChangeMobileOrEmailActivity_ViewBinding<T extends ChangeMobileOrEmailActivity> implements Unbinder {
  protected T target;

  private View nextButtonView;

  @UiThread
  public ChangeMobileOrEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, failing with the quoted field name if
    // the id is missing or the view is of another type.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.at_change_tv_account, "field 'tvAccount'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.at_change_et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.at_change_btn_account, "field 'btnAccount' and method 'next'");
    target.btnAccount = Utils.castView(view, R.id.at_change_btn_account, "field 'btnAccount'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccount = null;
    target.etAccount = null;
    target.btnAccount = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    this.target = null;
  }
}
