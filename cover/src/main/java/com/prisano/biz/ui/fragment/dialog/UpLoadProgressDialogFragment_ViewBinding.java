/*
 * Binds the upload dialog's title text view and progress bar into the fragment and nulls both on
 * unbind. Each lookup throws if its id is missing, and calling unbind twice throws
 * IllegalStateException.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class UpLoadProgressDialogFragment_ViewBinding implements Unbinder {
  private UpLoadProgressDialogFragment target;

  @UiThread
  public UpLoadProgressDialogFragment_ViewBinding(UpLoadProgressDialogFragment target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_update, "field 'mTvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_update, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadProgressDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this step both fields are null, which updateProgress detects through mProgressBar
    // before touching either view.
    this.target = null;

    target.mTvTitle = null;
    target.mProgressBar = null;
  }
}
