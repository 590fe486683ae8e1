/*
 * Binds MyMvActivity's upload banner, list and swipe-refresh layout to its fields. A debounced tap
 * on the banner calls onUploadView. The banner view is found once, so it serves both as the
 * tvUpload field and as the click target. It is kept so that unbind can remove its listener.
 * unbind clears the three fields and the listener, then the stored target.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MyMvActivity_ViewBinding<T extends MyMvActivity> implements Unbinder {
  protected T target;

  private View uploadView;

  @UiThread
  public MyMvActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.at_my_mv_tv_upload, "field 'tvUpload' and method 'onUploadView'");
    target.tvUpload = Utils.castView(view, R.id.at_my_mv_tv_upload, "field 'tvUpload'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadView();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_my_mv_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.at_my_mv_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call finds target null and returns before it uses uploadView, which is already
    // null.
    if (target == null) {
      return;
    }
    target.tvUpload = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    this.target = null;
  }
}
