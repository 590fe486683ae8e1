/*
 * Connects MoreActivity to its layout. The constructor looks up the pager, the parent layout and
 * two text tabs by id and stores them in the activity's fields. Taps on those tabs and on the back
 * icon all go to the activity's single onClick. The clickable views are also kept here so unbind
 * can detach their listeners; unbind clears both and may run only once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null turns a second unbind into an IllegalStateException.
   */
  private MoreActivity target;

  private View channelView;
  private View topicView;
  private View backView;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    target.mVpMore = Utils.findRequiredViewAsType(source, R.id.vp_more, "field 'mVpMore'", ViewPager.class);
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'mClParent'", ConstraintLayout.class);
    View view;
    // One lookup serves both the field and the listener, so a missing id fails once, naming both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_channel, "field 'mTvChannel' and method 'onClick'");
    target.mTvChannel = Utils.castView(view, R.id.tv_channel, "field 'mTvChannel'", TextView.class);
    channelView = view;
    // The debouncing listener drops rapid repeat taps. onClick must tell the three views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'mTvTopic' and method 'onClick'");
    target.mTvTopic = Utils.castView(view, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon has no activity field, so backView is the only reference unbind can use to
    // clear it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) {
 throw new IllegalStateException("Bindings already cleared.");
}
    this.target = null;

    target.mVpMore = null;
    target.mClParent = null;
    target.mTvChannel = null;
    target.mTvTopic = null;

    channelView.setOnClickListener(null);
    channelView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
