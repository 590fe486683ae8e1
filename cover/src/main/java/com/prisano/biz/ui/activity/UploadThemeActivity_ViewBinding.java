/*
 * Butter Knife binding for UploadThemeActivity. The constructor finds the title bar, title label
 * and two text fields in the given view tree, assigns them to the activity, and wires btn_care to
 * UploadThemeSelectListener. unbind reverses all of this by clearing the fields and the click
 * listener; a second call throws, because target is already null.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class UploadThemeActivity_ViewBinding implements Unbinder {
  private UploadThemeActivity target;

  private View careButton;

  @UiThread
  public UploadThemeActivity_ViewBinding(UploadThemeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadThemeActivity_ViewBinding(final UploadThemeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtName'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content_advice, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_care, "method 'onSelectClick'");
    // Kept so unbind can detach the click listener later and drop the view reference.
    careButton = view;
    view.setOnClickListener(new UploadThemeSelectListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtContent = null;

    careButton.setOnClickListener(null);
    careButton = null;
  }
}
