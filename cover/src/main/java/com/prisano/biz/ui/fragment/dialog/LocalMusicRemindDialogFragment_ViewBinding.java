/*
 * Binds the reminder dialog's sub text view and wires the cancel and upload buttons, each with its
 * own click listener object holding this binding and the fragment. unbind clears the fragment's
 * field and removes both listeners, and it throws IllegalStateException if called a second time.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class LocalMusicRemindDialogFragment_ViewBinding implements Unbinder {
  private LocalMusicRemindDialogFragment target;

  /**
   * cancelView and uploadView exist only so unbind can remove their listeners; the fragment has no
   * fields for those two buttons.
   */
  private View cancelView;

  private View uploadView;

  @UiThread
  public LocalMusicRemindDialogFragment_ViewBinding(
      final LocalMusicRemindDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub_remind, "field 'mTvSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_remind, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new RemindCancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_upload_remind, "method 'onUploadClick'");
    uploadView = view;
    view.setOnClickListener(new RemindUploadClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicRemindDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSub = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
