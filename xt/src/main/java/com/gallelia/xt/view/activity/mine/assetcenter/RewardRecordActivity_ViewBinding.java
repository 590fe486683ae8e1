/*
 * Sets RewardRecordActivity's eight text-view fields and one LinearLayout field from the views
 * with matching ids in a source view, and nulls them all in unbind. Each lookup uses
 * Utils.findRequiredViewAsType, which raises an error naming the field when an id is missing or
 * the view has another type. The binding holds the target only until unbind, and after that it
 * cannot be unbound again.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class RewardRecordActivity_ViewBinding<T extends RewardRecordActivity> implements Unbinder {
  /**
   * Becomes null after unbind and also serves as the already-cleared flag.
   */
  protected T target;

  @UiThread
  public RewardRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recordType = Utils.findRequiredViewAsType(source, R.id.income_record_trade_type, "field 'recordType'", TextView.class);
    target.recordTypeLabel = Utils.findRequiredViewAsType(source, R.id.income_record_trade_type_label, "field 'recordTypeLabel'", TextView.class);
    target.recordShareValue = Utils.findRequiredViewAsType(source, R.id.income_record_trade_value, "field 'recordShareValue'", TextView.class);
    target.recordProp = Utils.findRequiredViewAsType(source, R.id.income_record_trade_prop, "field 'recordProp'", TextView.class);
    target.recordObiect = Utils.findRequiredViewAsType(source, R.id.income_record_trade_object, "field 'recordObiect'", TextView.class);
    target.recordScene = Utils.findRequiredViewAsType(source, R.id.income_record_trade_scene, "field 'recordScene'", TextView.class);
    target.recordPerson = Utils.findRequiredViewAsType(source, R.id.income_record_trade_reward_man, "field 'recordPerson'", TextView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.income_record_trade_time, "field 'recordTime'", TextView.class);
    // A container rather than a text view; the activity toggles its visibility by mode.
    target.valueLl = Utils.findRequiredViewAsType(source, R.id.income_record_trade_value_ll, "field 'valueLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops unbind from running twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordType = null;
    target.recordTypeLabel = null;
    target.recordShareValue = null;
    target.recordProp = null;
    target.recordObiect = null;
    target.recordScene = null;
    target.recordPerson = null;
    target.recordTime = null;
    target.valueLl = null;

    this.target = null;
  }
}
