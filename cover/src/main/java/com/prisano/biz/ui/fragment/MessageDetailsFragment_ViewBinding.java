/*
 * Connects a MessageDetailsFragment to its inflated layout. It finds each required view, casts it
 * into the fragment's field, and sets click listeners on the three tabs and the back button. The
 * constructor is annotated to run on the UI thread, and it throws if a view is missing or has the
 * wrong class. unbind nulls every field, removes the four listeners and drops the held views. A
 * second call to unbind throws, because target is already null.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.business.R;

public class MessageDetailsFragment_ViewBinding implements Unbinder {
  private MessageDetailsFragment target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View commentTabView;
  private View praiseTabView;
  private View careTabView;
  private View backButton;

  @UiThread
  public MessageDetailsFragment_ViewBinding(final MessageDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each tab is found once, then both cast into its field and given a listener. The description
    // text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_comment_msg, "field 'mTvComment' and method 'onTabClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment_msg, "field 'mTvComment'", TextView.class);
    commentTabView = view;
    view.setOnClickListener(new MessageCommentTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_praise_msg, "field 'mTvPraise' and method 'onTabClick'");
    target.mTvPraise = Utils.castView(view, R.id.tv_praise_msg, "field 'mTvPraise'", TextView.class);
    praiseTabView = view;
    view.setOnClickListener(new MessagePraiseTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_care_msg, "field 'mTvCare' and method 'onTabClick'");
    target.mTvCare = Utils.castView(view, R.id.tv_care_msg, "field 'mTvCare'", TextView.class);
    careTabView = view;
    view.setOnClickListener(new MessageCareTabClickListener(this, target));
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", FrameLayout.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_msg, "field 'mTvCommentNum'", MaterialBadgeTextView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num_msg, "field 'mTvPraiseNum'", MaterialBadgeTextView.class);
    target.mTvCareNum = Utils.findRequiredViewAsType(source, R.id.tv_care_num_msg, "field 'mTvCareNum'", MaterialBadgeTextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", NoScrollViewPager.class);
    // The back button has no field in the fragment. It is looked up only to attach a listener and
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backButton = view;
    view.setOnClickListener(new MessageBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind fail at the check above instead of
    // touching the fragment again.
    this.target = null;

    target.mTvComment = null;
    target.mTvPraise = null;
    target.mTvCare = null;
    target.mTitleBar = null;
    target.mTvCommentNum = null;
    target.mTvPraiseNum = null;
    target.mTvCareNum = null;
    target.mViewPager = null;

    // Each listener was built from this binding and the fragment, so detaching it removes the
    // view's references to both.
    commentTabView.setOnClickListener(null);
    commentTabView = null;
    praiseTabView.setOnClickListener(null);
    praiseTabView = null;
    careTabView.setOnClickListener(null);
    careTabView = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
