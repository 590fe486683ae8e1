/*
 * Binds the comment message screen's title bar and recycler view for ButterKnife. The constructor
 * finds each one by id in the source view, which defaults to the activity's decor view, and
 * assigns it to the activity's field. unbind() nulls both fields and then refuses a second call.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class MsgCommentActivity_ViewBinding implements Unbinder {
  private MsgCommentActivity target;

  @UiThread
  public MsgCommentActivity_ViewBinding(MsgCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCommentActivity_ViewBinding(MsgCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCommentActivity target = this.target;
    // A second unbind() throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
