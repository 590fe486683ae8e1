/*
 * Binds DealRecordActivity's six text-view fields to the views with matching ids inside a source
 * view, and nulls them again in unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which raises an error naming the field when an id is missing or the view has the wrong type.
 * unbind can succeed once, because it clears target at the end.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class DealRecordActivity_ViewBinding<T extends DealRecordActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public DealRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.dealPrice = Utils.findRequiredViewAsType(source, R.id.deal_money, "field 'dealPrice'", TextView.class);
    target.dealType = Utils.findRequiredViewAsType(source, R.id.deal_type, "field 'dealType'", TextView.class);
    target.dealDetail = Utils.findRequiredViewAsType(source, R.id.deal_detail, "field 'dealDetail'", TextView.class);
    target.dealOther = Utils.findRequiredViewAsType(source, R.id.deal_other, "field 'dealOther'", TextView.class);
    target.dealStatus = Utils.findRequiredViewAsType(source, R.id.deal_status, "field 'dealStatus'", TextView.class);
    target.dealTime = Utils.findRequiredViewAsType(source, R.id.deal_time, "field 'dealTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dealPrice = null;
    target.dealType = null;
    target.dealDetail = null;
    target.dealOther = null;
    target.dealStatus = null;
    target.dealTime = null;

    this.target = null;
  }
}
