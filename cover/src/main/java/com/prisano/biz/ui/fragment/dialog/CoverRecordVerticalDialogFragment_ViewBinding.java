/*
 * Connects CoverRecordVerticalDialogFragment to its layout by storing the VerticalSeekBar found by
 * id into mSeekBar. unbind clears that field and the held fragment, and a second unbind throws.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.VerticalSeekBar;
import com.prisano.business.R;

public class CoverRecordVerticalDialogFragment_ViewBinding implements Unbinder {
  private CoverRecordVerticalDialogFragment target;

  @UiThread
  public CoverRecordVerticalDialogFragment_ViewBinding(CoverRecordVerticalDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks seek_bar_cover or the view there is not a VerticalSeekBar.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_cover, "field 'mSeekBar'", VerticalSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverRecordVerticalDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
  }
}
