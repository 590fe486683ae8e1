/*
 * Finds the RecyclerView in the layout and stores it in PublishTopicFragment's mRecycler field
 * when constructed. unbind clears that field and may be called only once.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class PublishTopicFragment_ViewBinding implements Unbinder {
  private PublishTopicFragment target;

  @UiThread
  public PublishTopicFragment_ViewBinding(PublishTopicFragment target, View source) {
    this.target = target;

    // This throws if the layout has no view with this id or the view is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTopicFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
