/*
 * Binds the header labels, title bar, pager and parent layout of the topic-and-channel fragment.
 * Debounced clicks on the channel label, the topic label and the back button all go to the
 * fragment's single onClick, which tells them apart by view id. The three clickable views are kept
 * in fields so unbind can remove their listeners. unbind may run only once.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class SelectTopicAndChannelFragment_ViewBinding implements Unbinder {
  private SelectTopicAndChannelFragment target;

  /**
   * The channel label, kept so unbind can detach its listener.
   */
  private View channelView;

  private View topicView;

  /**
   * The back button has no fragment field, so this reference is the only way unbind can reach it.
   */
  private View backView;

  @UiThread
  public SelectTopicAndChannelFragment_ViewBinding(final SelectTopicAndChannelFragment target,
          View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_channel, "field 'mTvChannel' and method 'onClick'");
    target.mTvChannel = Utils.castView(view, R.id.tv_channel, "field 'mTvChannel'", TextView.class);
    channelView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // onClick receives the clicked view and picks its action from that view's id.
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'mTvTopic' and method 'onClick'");
    target.mTvTopic = Utils.castView(view, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    topicView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", FrameLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'mClParent'", ConstraintLayout.class);
    // Only the click handler is bound for iv_back; the fragment itself never holds this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTopicAndChannelFragment target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChannel = null;
    target.mTvTopic = null;
    target.mTitleBar = null;
    target.mVp = null;
    target.mClParent = null;

    // Each listener is removed before the reference is dropped, so none of the three views keeps
    // calling onClick on a fragment whose views are gone.
    channelView.setOnClickListener(null);
    channelView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
