/*
 * Connects CoverIndexResultDialogFragment to its inflated view. The constructor looks up the four
 * TextViews and the two clickable views by id and writes them into the fragment, and unbind
 * reverses this. unbind must follow the constructor exactly once, because a second call throws.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CoverIndexResultDialogFragment_ViewBinding implements Unbinder {
  private CoverIndexResultDialogFragment target;

  /**
   * The clickable views are kept here so unbind can remove their click listeners after clearing
   * the fragment's fields.
   */
  private View btnGoScanView;

  private View ivCloseView;

  @UiThread
  public CoverIndexResultDialogFragment_ViewBinding(CoverIndexResultDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view there is not a TextView, naming the
    // field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'mTvLeftNum'", TextView.class);
    target.mTvCenterNum = Utils.findRequiredViewAsType(source, R.id.tv_center_num, "field 'mTvCenterNum'", TextView.class);
    target.mTvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'mTvRightNum'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent from the layout, using the method text in its
    // message.
    view = Utils.findRequiredView(source, R.id.btn_go_scan, "method 'onBtnClick'");
    btnGoScanView = view;
    view.setOnClickListener(new IndexResultGoScanClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new IndexResultCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverIndexResultDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvLeftNum = null;
    target.mTvCenterNum = null;
    target.mTvRightNum = null;

    // Dropping the listeners releases the objects that hold this binding and the fragment.
    btnGoScanView.setOnClickListener(null);
    btnGoScanView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
