/*
 * Assigns the list activity's mRecyclerView and mListFrameLayout by looking up their ids in a
 * source view; unbind clears them again. The one-argument constructor uses the window's decor view
 * as the source.
 */
package com.prisano.biz.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.prisano.business.R;

public class BaseMvpListActivity_ViewBinding implements Unbinder {
  private BaseMvpListActivity target;

  @UiThread
  public BaseMvpListActivity_ViewBinding(BaseMvpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMvpListActivity_ViewBinding(BaseMvpListActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another type fails here.
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mListFrameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_list_view_fl, "field 'mListFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMvpListActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mListFrameLayout = null;
  }
}
