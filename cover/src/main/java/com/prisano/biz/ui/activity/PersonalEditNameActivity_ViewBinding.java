/*
 * Binds PersonalEditNameActivity's title bar, edit field and title text by id, failing if any of
 * them is missing or of the wrong type, and clears them again in unbind. No click listeners are
 * attached here; the activity registers the title bar's right-side action itself.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class PersonalEditNameActivity_ViewBinding implements Unbinder {
  private PersonalEditNameActivity target;

  @UiThread
  public PersonalEditNameActivity_ViewBinding(PersonalEditNameActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalEditNameActivity_ViewBinding(PersonalEditNameActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.<TitleBar>findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEtName = Utils.<ClearEditText>findRequiredViewAsType(source, R.id.et_name_personal_edit, "field 'mEtName'", ClearEditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalEditNameActivity personalEditNameActivity = this.target;
    // A second unbind finds the target null and throws rather than clearing the fields again.
    if (personalEditNameActivity != null) {
      this.target = null;
      personalEditNameActivity.mTitleBar = null;
      personalEditNameActivity.mEtName = null;
      personalEditNameActivity.mTvTitle = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
