/*
 * Binds CoverTaskCompleteDialogFragment's two name labels, medal image and commit button to views
 * found in source, and releases them on unbind. The constructor fills the fields that initView
 * later sets text and images on, and gives btn_commit a TaskCompleteCommitClickListener built with
 * this binding and the fragment; unbind nulls those fields and the stored button.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CoverTaskCompleteDialogFragment_ViewBinding implements Unbinder {
  private CoverTaskCompleteDialogFragment target;

  /**
   * Kept so unbind can detach the listener from the same button it was set on.
   */
  private View commitButton;

  @UiThread
  public CoverTaskCompleteDialogFragment_ViewBinding(CoverTaskCompleteDialogFragment target,
      View source) {
    this.target = target;

    // Each of these throws if its id is missing or the view has another type.
    target.mTvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'mTvNameLeft'", TextView.class);
    target.mTvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'mTvNameRight'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    View view;
    // findRequiredView throws if the layout has no btn_commit.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onBtnClick'");
    commitButton = view;
    view.setOnClickListener(new TaskCompleteCommitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverTaskCompleteDialogFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNameLeft = null;
    target.mTvNameRight = null;
    target.mIvPic = null;

    // Removes the listener so the button stops referencing this binding and the fragment after
    // unbind.
    commitButton.setOnClickListener(null);
    commitButton = null;
  }
}
