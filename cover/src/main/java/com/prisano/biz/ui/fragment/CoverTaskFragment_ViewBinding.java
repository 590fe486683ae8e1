/*
 * Binds CoverTaskFragment's mRecyclerView to the view with id layout_list_view_rv, and on unbind
 * sets it back to null.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CoverTaskFragment_ViewBinding implements Unbinder {

  private CoverTaskFragment target;

  @UiThread
  public CoverTaskFragment_ViewBinding(CoverTaskFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field when the layout has no such id or the view there is not
    // a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverTaskFragment target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
