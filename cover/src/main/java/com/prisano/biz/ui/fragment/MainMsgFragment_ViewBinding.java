/*
 * Binds MainMsgFragment's seven view fields from its layout and attaches click listeners to the
 * comment, like, follow and system rows. It keeps those four rows so that unbind can detach their
 * listeners. Lookups go through ButterKnife's Utils, which throws IllegalStateException naming the
 * field if an id is absent or of the wrong type. unbind nulls the fragment's fields and throws if
 * it is called twice.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

/**
 * des：消息
 */
public class MainMsgFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private MainMsgFragment target;

  /**
   * The four clickable rows have no fragment field, so these references are the only way unbind
   * can reach them.
   */
  private View commentMsgView;

  private View praiseMsgView;

  private View careMsgView;

  private View systemMsgView;

  /**
   * Must run on the main thread once source is inflated. The view fields are assigned before any
   * listener is attached.
   */
  @UiThread
  public MainMsgFragment_ViewBinding(final MainMsgFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_msg, "field 'mTvCommentNum'", MaterialBadgeTextView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num_msg, "field 'mTvPraiseNum'", MaterialBadgeTextView.class);
    target.mTvCareNum = Utils.findRequiredViewAsType(source, R.id.tv_care_num_msg, "field 'mTvCareNum'", MaterialBadgeTextView.class);
    target.mTvContentSys = Utils.findRequiredViewAsType(source, R.id.tv_content_sys_msg, "field 'mTvContentSys'", TextView.class);
    target.mTvTimeSys = Utils.findRequiredViewAsType(source, R.id.tv_time_sys_msg, "field 'mTvTimeSys'", TextView.class);
    target.mTvSysNum = Utils.findRequiredViewAsType(source, R.id.tv_num_sys_msg, "field 'mTvSysNum'", MaterialBadgeTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment_msg, "method 'onViewClick'");
    commentMsgView = view;
    // Each row gets its own listener object, built with this binding and the fragment.
    view.setOnClickListener(new MainMsgCommentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_praise_msg, "method 'onViewClick'");
    praiseMsgView = view;
    view.setOnClickListener(new MainMsgPraiseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_care_msg, "method 'onViewClick'");
    careMsgView = view;
    view.setOnClickListener(new MainMsgCareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cl_system_msg, "method 'onViewClick'");
    systemMsgView = view;
    view.setOnClickListener(new MainMsgSystemClickListener(this, target));
  }

  /**
   * Nulls the target first so that a repeat call fails fast, then resets the fields, then removes
   * and drops each listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvCommentNum = null;
    target.mTvPraiseNum = null;
    target.mTvCareNum = null;
    target.mTvContentSys = null;
    target.mTvTimeSys = null;
    target.mTvSysNum = null;

    commentMsgView.setOnClickListener(null);
    commentMsgView = null;
    praiseMsgView.setOnClickListener(null);
    praiseMsgView = null;
    careMsgView.setOnClickListener(null);
    careMsgView = null;
    systemMsgView.setOnClickListener(null);
    systemMsgView = null;
  }
}
