/*
 * Binds the list, its pull-to-refresh container and the filter tab view into YueProjectActivity by
 * id. It attaches no listeners, so unbind() only nulls those three fields and the target, and a
 * second call returns early.
 */
package com.gallelia.xt.view.activity.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.filterpopup.PopTabFilterView;

public class YueProjectActivity_ViewBinding<T extends YueProjectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YueProjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view is not of the expected class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_yue_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.at_yue_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTabFilterView = Utils.findRequiredViewAsType(source, R.id.at_yue_pop_filter, "field 'mTabFilterView'", PopTabFilterView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      return;
    }
    // Release the bound views
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTabFilterView = null;

    // Clearing target makes any later unbind() return at the guard.
    target = null;
  }

}
