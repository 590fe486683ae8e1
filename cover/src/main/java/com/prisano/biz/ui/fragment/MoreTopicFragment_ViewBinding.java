/*
 * Finds the RecyclerView in the inflated layout and stores it in the MoreTopicFragment's mRecycler
 * field when constructed, and clears that field in unbind.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class MoreTopicFragment_ViewBinding implements Unbinder {
  private MoreTopicFragment target;

  @UiThread
  public MoreTopicFragment_ViewBinding(MoreTopicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is not a
    // RecyclerView; the quoted text names the field in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTopicFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here and never touches the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
