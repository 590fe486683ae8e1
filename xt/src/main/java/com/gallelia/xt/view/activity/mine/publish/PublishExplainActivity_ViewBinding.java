/*
 * Links PublishExplainActivity's mEditText and mRecyclerView to their views under source when
 * constructed. unbind sets both fields and the target to null, so the activity no longer holds the
 * views, and any later unbind call returns early.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class PublishExplainActivity_ViewBinding<T extends PublishExplainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishExplainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.at_publish_explain_et, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_publish_explain_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      return;
    }
    target.mEditText = null;
    target.mRecyclerView = null;
    target = null;
  }

}
