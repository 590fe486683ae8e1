/*
 * Connects a CollectMvActivity to its layout. The constructor stores the refresh layout, list,
 * bottom bar and select button in the activity's fields. It sends clicks on both the select and
 * delete views to onViewClick, which tells them apart by view id. unbind clears those fields,
 * removes both click listeners and drops the target, and it throws IllegalStateException if it has
 * already run.
 */
package com.gallelia.xt.view.activity.mine.musiclife;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class CollectMvActivity_ViewBinding<T extends CollectMvActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View selectView;

  private View deleteView;

  @UiThread
  public CollectMvActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.base_collect_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_collect_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.base_select_delete_rl, "field 'bottomRl'", RelativeLayout.class);
    // Fetched once as a plain view because it serves as both the tvSelectAll field and a click
    // source; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.base_tv_select, "field 'tvSelectAll' and method 'onViewClick'");
    target.tvSelectAll = Utils.castView(view, R.id.base_tv_select, "field 'tvSelectAll'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClick can switch on its id.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_tv_delete, "method 'onViewClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.bottomRl = null;
    target.tvSelectAll = null;

    selectView.setOnClickListener(null);
    selectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
