/*
 * Binds PersonalInfoActivity's title bar, avatar image and three text rows by id. It gives the
 * name, gender, signature and head rows debounced click listeners and keeps those four views so
 * unbind can detach them. Lookups fail during construction when a view is missing or of the wrong
 * type. Each listener is created with this binding and the activity, and unbind nulls every bound
 * field and may succeed only once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View viewHead;

  private View viewGender;

  private View viewName;

  private View viewSignature;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.<TitleBar>findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvHead = Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_head_personal_info, "field 'mIvHead'", ImageView.class);
    // The name, gender and signature rows are both fields and click targets. Each is found once,
    // cast, and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_name_personal_info, "field 'mTvName' and method 'onViewClick'");
    target.mTvName = Utils.<TextView>castView(view, R.id.tv_name_personal_info, "field 'mTvName'", TextView.class);
    this.viewName = view;
    view.setOnClickListener(new PersonalInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_gender_personal_info, "field 'mTvGender' and method 'onViewClick'");
    target.mTvGender = Utils.<TextView>castView(view, R.id.tv_gender_personal_info, "field 'mTvGender'", TextView.class);
    this.viewGender = view;
    view.setOnClickListener(new PersonalInfoGenderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_signature_personal_info, "field 'mTvSignature' and method 'onViewClick'");
    target.mTvSignature = Utils.<TextView>castView(view, R.id.tv_signature_personal_info, "field 'mTvSignature'", TextView.class);
    this.viewSignature = view;
    view.setOnClickListener(new PersonalInfoViewClickListener(this, target));
    // The head row receives only a listener. The avatar itself is the separate
    // iv_head_personal_info image bound above.
    view = Utils.findRequiredView(source, R.id.tv_head_personal_info, "method 'onViewClick'");
    this.viewHead = view;
    view.setOnClickListener(new PersonalInfoHeadClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity personalInfoActivity = this.target;
    // A null target means the bindings were already cleared, and a repeat call throws.
    if (personalInfoActivity != null) {
      this.target = null;
      personalInfoActivity.mTitleBar = null;
      personalInfoActivity.mIvHead = null;
      personalInfoActivity.mTvName = null;
      personalInfoActivity.mTvGender = null;
      personalInfoActivity.mTvSignature = null;
      // Listeners are detached before the view references are dropped, so no view keeps the
      // activity reachable through its listener.
      this.viewName.setOnClickListener(null);
      this.viewName = null;
      this.viewGender.setOnClickListener(null);
      this.viewGender = null;
      this.viewSignature.setOnClickListener(null);
      this.viewSignature = null;
      this.viewHead.setOnClickListener(null);
      this.viewHead = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
