/*
 * Binds MusicianCerActivity's views into the activity's fields and attaches debounced listeners to
 * the code, login and cancel buttons, then undoes all of this in unbind. The constructor looks up
 * each view by id under the source view. A view that is missing or of the wrong type fails at once
 * with an exception naming the field or method. The three clicked views are kept in this object so
 * unbind can detach their listeners, and unbind may succeed only once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.CountDownTimerTextView;
import com.prisano.biz.widget.PhoneEditText;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class MusicianCerActivity_ViewBinding implements Unbinder {
  private MusicianCerActivity target;

  private View viewCode;

  private View viewLogin;

  private View viewCancel;

  @UiThread
  public MusicianCerActivity_ViewBinding(MusicianCerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicianCerActivity_ViewBinding(final MusicianCerActivity target, View source) {
    this.target = target;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.at_reg_et_phone, "field 'mEtPhone'", PhoneEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.at_reg_et_code, "field 'mEtCode'", EditText.class);
    // The code button is found once and used both as a field and as a click target. The raw view
    // is kept so unbind can clear its listener.
    View view = Utils.findRequiredView(source, R.id.at_reg_btn_code, "field 'mBtnCode' and method 'onCodeClick'");
    target.mBtnCode = Utils.castView(view, R.id.at_reg_btn_code, "field 'mBtnCode'", CountDownTimerTextView.class);
    this.viewCode = view;
    view.setOnClickListener(new MusicianCerCodeClickListener(this, target));
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mClLeft = Utils.findRequiredViewAsType(source, R.id.cl_left, "field 'mClLeft'", ConstraintLayout.class);
    target.mClRight = Utils.findRequiredViewAsType(source, R.id.cl_right, "field 'mClRight'", ConstraintLayout.class);
    // Login and cancel receive only a listener and set no field on the activity.
    view = Utils.findRequiredView(source, R.id.at_reg_btn_login, "method 'onLoginClick'");
    this.viewLogin = view;
    view.setOnClickListener(new MusicianCerLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBackClick'");
    this.viewCancel = view;
    view.setOnClickListener(new MusicianCerBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicianCerActivity musicianCerActivity = this.target;
    // A null target means unbind already ran. A second call therefore throws instead of
    // dereferencing the view fields that were nulled.
    if (musicianCerActivity != null) {
      this.target = null;
      musicianCerActivity.mTvContent = null;
      musicianCerActivity.mEtPhone = null;
      musicianCerActivity.mEtCode = null;
      musicianCerActivity.mBtnCode = null;
      musicianCerActivity.mTitleBar = null;
      musicianCerActivity.mClLeft = null;
      musicianCerActivity.mClRight = null;
      // Detaching the listeners removes their reference to the activity, so the views stop keeping
      // it reachable.
      this.viewCode.setOnClickListener(null);
      this.viewCode = null;
      this.viewLogin.setOnClickListener(null);
      this.viewLogin = null;
      this.viewCancel.setOnClickListener(null);
      this.viewCancel = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
