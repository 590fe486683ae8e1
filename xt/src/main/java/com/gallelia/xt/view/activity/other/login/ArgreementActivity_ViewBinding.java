/*
 * Wires ArgreementActivity for ButterKnife. The constructor finds tv_agree_content in source and
 * assigns it to the target's field. unbind clears that field and the target, so a second call
 * throws IllegalStateException.
 */
package com.gallelia.xt.view.activity.other.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class ArgreementActivity_ViewBinding<T extends ArgreementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ArgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.tvAgreeContent = Utils.findRequiredViewAsType(source, R.id.tv_agree_content, "field 'tvAgreeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAgreeContent = null;

    this.target = null;
  }
}
