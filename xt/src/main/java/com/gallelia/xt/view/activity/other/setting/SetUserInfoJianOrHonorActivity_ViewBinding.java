/*
 * Looks up the at_fill_desc_et view in the given source and stores it in the activity's mEditText
 * field, and unbind later clears that field and drops the held target.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

/**
 * Binds the edit text. Teardown nulls it and throws if called a second time.
 */
public class SetUserInfoJianOrHonorActivity_ViewBinding<T extends SetUserInfoJianOrHonorActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetUserInfoJianOrHonorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails here if the id is missing from the layout or is not an EditText, so a
    // layout mismatch surfaces as soon as the binding is built.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.at_fill_desc_et, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled last while the target is still used.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;

    this.target = null;
  }
}
