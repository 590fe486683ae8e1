/*
 * Binds the views of an AttentionFragment layout to the fragment's fields and attaches click
 * listeners to the channel and user tabs. unbind reverses this. The constructor finds each
 * required view by id under the given root and casts it to its field's type. It also keeps the two
 * clicked views so that unbind can detach their listeners. unbind works only once, because it
 * clears target first.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.business.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View channelView;

  private View userView;

  @UiThread
  public AttentionFragment_ViewBinding(final AttentionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mVpAttention = Utils.findRequiredViewAsType(source, R.id.vp_attention, "field 'mVpAttention'", NoScrollViewPager.class);
    // The view is looked up once and then cast, because the same instance becomes the field and
    // also receives the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_channel, "field 'mTvChannel' and method 'onClick'");
    target.mTvChannel = Utils.castView(view, R.id.tv_channel, "field 'mTvChannel'", TextView.class);
    channelView = view;
    view.setOnClickListener(new AttentionChannelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'mTvUser' and method 'onClick'");
    target.mTvUser = Utils.castView(view, R.id.tv_user, "field 'mTvUser'", TextView.class);
    userView = view;
    view.setOnClickListener(new AttentionUserClickListener(this, target));
    target.mNested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'mNested'", NestedScrollView.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
    target.mRvHotUser = Utils.findRequiredViewAsType(source, R.id.rv_hot_user, "field 'mRvHotUser'", RecyclerView.class);
    target.mRvHotChannel = Utils.findRequiredViewAsType(source, R.id.rv_hot_channel, "field 'mRvHotChannel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other work makes a second unbind call throw instead of clearing
    // the fields again.
    this.target = null;

    target.mRecyclerView = null;
    target.mVpAttention = null;
    target.mTvChannel = null;
    target.mTvUser = null;
    target.mNested = null;
    target.mCoordinator = null;
    target.mRvHotUser = null;
    target.mRvHotChannel = null;

    // Removing the listeners drops the references that the views held to the fragment through
    // them.
    channelView.setOnClickListener(null);
    channelView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
