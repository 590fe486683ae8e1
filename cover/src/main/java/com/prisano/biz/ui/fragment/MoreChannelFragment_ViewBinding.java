/*
 * Stores the required RecyclerView from the inflated layout in the fragment's mRecycler, throwing
 * if the view is missing or has another type. unbind nulls the field and refuses a second call
 * with IllegalStateException.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class MoreChannelFragment_ViewBinding implements Unbinder {
  private MoreChannelFragment target;

  @UiThread
  public MoreChannelFragment_ViewBinding(MoreChannelFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
