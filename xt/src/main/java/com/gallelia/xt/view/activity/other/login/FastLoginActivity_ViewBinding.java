/*
 * Generated ButterKnife binding for FastLoginActivity. The constructor assigns four view fields
 * and attaches click listeners for two of them: the code button calls getDynamicCode and the sign
 * button calls ThirdLoginBind. The clickable views are kept in codeView and signView so that
 * unbind can detach their listeners, then null every field and the target.
 */
package com.gallelia.xt.view.activity.other.login;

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

public class FastLoginActivity_ViewBinding<T extends FastLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View codeView;

  private View signView;

  @UiThread
  public FastLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.fast_login_et_account, "field 'etAccount'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing view reports which members needed it.
    view = Utils.findRequiredView(source, R.id.fast_login_btn_code, "field 'ivCode' and method 'getDynamicCode'");
    target.ivCode = Utils.castView(view, R.id.fast_login_btn_code, "field 'ivCode'", TextView.class);
    codeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // send two code requests.
    codeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getDynamicCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.fast_login_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fast_login_btn_sign, "field 'signBtn' and method 'ThirdLoginBind'");
    target.signBtn = Utils.castView(view, R.id.fast_login_btn_sign, "field 'signBtn'", Button.class);
    signView = view;
    signView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ThirdLoginBind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.ivCode = null;
    target.etCode = null;
    target.signBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbind.
    codeView.setOnClickListener(null);
    codeView = null;
    signView.setOnClickListener(null);
    signView = null;

    this.target = null;
  }
}
