/*
 * Connects a SelCityActivity's mRecyclerView field to the RecyclerView with id at_sel_city_rv
 * under the given root view, and on unbind nulls that field and the stored target.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class SelCityActivity_ViewBinding<T extends SelCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_sel_city_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
