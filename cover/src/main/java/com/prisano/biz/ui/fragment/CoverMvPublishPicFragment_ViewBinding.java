/*
 * Keeps the fragment as target from construction until unbind; the constructor fills mRecyclerView
 * from the source view, and unbind nulls both.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

/**
 * Injects the RecyclerView into the fragment. unbind clears it.
 */
public class CoverMvPublishPicFragment_ViewBinding implements Unbinder {
  private CoverMvPublishPicFragment target;

  @UiThread
  public CoverMvPublishPicFragment_ViewBinding(CoverMvPublishPicFragment target, View source) {
    this.target = target;

    // Butter Knife throws if the source view has no layout_list_view_rv or that view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverMvPublishPicFragment target = this.target;
    // A second unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
