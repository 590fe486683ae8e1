/*
 * Sets MainHomeDynamicsYueFragment's tvTitle and mRecyclerView from views found by id in its
 * inflated layout, and unbind sets both back to null. Unbinding twice throws, since target is null
 * after the first call.
 */
package com.gallelia.xt.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MainHomeDynamicsYueFragment_ViewBinding<T extends MainHomeDynamicsYueFragment> implements Unbinder {
  /**
   * Present from construction until unbind clears it.
   */
  protected T target;

  @UiThread
  public MainHomeDynamicsYueFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, quoting the field name, if the layout lacks this id or the view is not the requested
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fm_main_home_dynamics_tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_main_home_dynamics_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
