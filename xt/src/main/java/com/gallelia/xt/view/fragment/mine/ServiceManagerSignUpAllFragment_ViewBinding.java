/*
 * Binds mRecyclerView to the view with id fm_order_sign_all_rv, the same id the service demand
 * list binds, failing when that view is absent or has another type. unbind nulls the field and the
 * stored target, and a second unbind throws because the target is already null.
 */
package com.gallelia.xt.view.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class ServiceManagerSignUpAllFragment_ViewBinding<T extends ServiceManagerSignUpAllFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceManagerSignUpAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_order_sign_all_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
