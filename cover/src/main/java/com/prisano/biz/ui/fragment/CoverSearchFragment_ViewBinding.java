/*
 * Connects CoverSearchFragment's mRecyclerView field to the view with id layout_list_view_rv when
 * constructed, and clears that field again on unbind.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CoverSearchFragment_ViewBinding implements Unbinder {

  private CoverSearchFragment target;

  @UiThread
  public CoverSearchFragment_ViewBinding(CoverSearchFragment target, View source) {
    this.target = target;

    // Throws an exception naming mRecyclerView if the inflated layout lacks this id or the view
    // there is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverSearchFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
