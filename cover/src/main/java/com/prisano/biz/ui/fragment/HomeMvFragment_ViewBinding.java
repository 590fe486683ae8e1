/*
 * Binds HomeMvFragment's mRecyclerView to the view with id rv_cover_mv, and sets it back to null
 * on unbind.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class HomeMvFragment_ViewBinding implements Unbinder {

  private HomeMvFragment target;

  @UiThread
  public HomeMvFragment_ViewBinding(HomeMvFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view there is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_mv, "field 'mRecyclerView'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMvFragment target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
