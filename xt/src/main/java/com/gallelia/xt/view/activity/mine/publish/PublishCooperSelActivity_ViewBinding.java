/*
 * Links PublishCooperSelActivity's mRecyclerView to the at_publish_sel_rv view found under source;
 * unbind clears that field and the target.
 */
package com.gallelia.xt.view.activity.mine.publish;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class PublishCooperSelActivity_ViewBinding<T extends PublishCooperSelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishCooperSelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.at_publish_sel_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind call returns here and changes nothing.
    if (target == null) {
      return;
    }
    target.mRecyclerView = null;
    target = null;
  }

}
