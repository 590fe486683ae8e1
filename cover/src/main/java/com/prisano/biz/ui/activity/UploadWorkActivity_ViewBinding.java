/*
 * Butter Knife binding for UploadWorkActivity that finds the title bar, name label and content
 * label and assigns them to the activity's fields; unbind nulls them again. There are no click
 * bindings, so unbind has no listeners to detach.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class UploadWorkActivity_ViewBinding implements Unbinder {
  private UploadWorkActivity target;

  @UiThread
  public UploadWorkActivity_ViewBinding(UploadWorkActivity target) {
    // Defaults the search root to the window's decor view, which requires the content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadWorkActivity_ViewBinding(UploadWorkActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadWorkActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvName = null;
    target.mTvContent = null;
  }
}
