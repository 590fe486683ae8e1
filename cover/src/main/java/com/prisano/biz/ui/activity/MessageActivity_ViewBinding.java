package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

/**
 * Binds MessageActivity's badge and text views and routes four category taps to onViewClick.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View commentView;

  private View praiseView;

  private View careView;

  private View systemView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Looks views up in the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type. The quoted text names the field
    // in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_msg, "field 'mTvCommentNum'", MaterialBadgeTextView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num_msg, "field 'mTvPraiseNum'", MaterialBadgeTextView.class);
    target.mTvCareNum = Utils.findRequiredViewAsType(source, R.id.tv_care_num_msg, "field 'mTvCareNum'", MaterialBadgeTextView.class);
    target.mTvContentSys = Utils.findRequiredViewAsType(source, R.id.tv_content_sys_msg, "field 'mTvContentSys'", TextView.class);
    target.mTvTimeSys = Utils.findRequiredViewAsType(source, R.id.tv_time_sys_msg, "field 'mTvTimeSys'", TextView.class);
    target.mTvSysNum = Utils.findRequiredViewAsType(source, R.id.tv_num_sys_msg, "field 'mTvSysNum'", MaterialBadgeTextView.class);
    // These four views are click targets only, with no field on the activity. The binding keeps
    // them so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_comment_msg, "method 'onViewClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise_msg, "method 'onViewClick'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_care_msg, "method 'onViewClick'");
    careView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_system_msg, "method 'onViewClick'");
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Single use. target is nulled before anything else, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvCommentNum = null;
    target.mTvPraiseNum = null;
    target.mTvCareNum = null;
    target.mTvContentSys = null;
    target.mTvTimeSys = null;
    target.mTvSysNum = null;

    // Removing listeners drops the views' references to handlers that hold the activity.
    commentView.setOnClickListener(null);
    commentView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    careView.setOnClickListener(null);
    careView = null;
    systemView.setOnClickListener(null);
    systemView = null;
  }
}
