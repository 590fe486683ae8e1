/*
 * Binds the upload page's ring progress bar and its caption text view into UploadFileActivity's
 * fields, throwing if either id is missing or has another type; it sets no click listeners.
 */
package com.gallelia.xt.view.activity.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.widget.RingProgressBar;

public class UploadFileActivity_ViewBinding<T extends UploadFileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UploadFileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRingProgressBar = Utils.findRequiredViewAsType(source, R.id.at_upload_file_rpb, "field 'mRingProgressBar'", RingProgressBar.class);
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.at_upload_file_tv_bar, "field 'tvBar'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws; only the target reference is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
