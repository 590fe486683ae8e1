/*
 * Connects SetUserInfoActivity's annotated fields and click methods to views in the given source
 * tree. The constructor looks up each required view, casts it into the target field and attaches a
 * debouncing click listener that forwards to the matching handler. Each clickable view is kept in
 * a field so that unbind can detach its listener. unbind clears the target's fields and those
 * listeners, and a second call throws because target is then null.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;

public class SetUserInfoActivity_ViewBinding<T extends SetUserInfoActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View myNameView;

  private View mySexView;

  private View myIntroducView;

  private View myHonorView;

  private View mySignatureView;

  private View abilityView;

  private View styleView;

  private View myHeadView;

  @UiThread
  public SetUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.set_rl_my_name, "field 'tvName' and method 'setInfo'");
    target.tvName = Utils.castView(view, R.id.set_rl_my_name, "field 'tvName'", SuperTextView.class);
    myNameView = view;
    // Forwards taps to setInfo. The name and sex rows share this handler, which tells them apart
    // by the view id it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_rl_my_sex, "field 'tvSex' and method 'setInfo'");
    target.tvSex = Utils.castView(view, R.id.set_rl_my_sex, "field 'tvSex'", SuperTextView.class);
    mySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setInfo(v);
      }
    });
    // The introduction, honor and signature rows all route to setDescView, which chooses the
    // description type from the clicked view's id.
    view = Utils.findRequiredView(source, R.id.set_rl_my_introduc, "field 'tvIntroduc' and method 'setDescView'");
    target.tvIntroduc = Utils.castView(view, R.id.set_rl_my_introduc, "field 'tvIntroduc'", SuperTextView.class);
    myIntroducView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDescView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_rl_my_honor, "field 'tvHonor' and method 'setDescView'");
    target.tvHonor = Utils.castView(view, R.id.set_rl_my_honor, "field 'tvHonor'", SuperTextView.class);
    myHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDescView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_rl_my_signature, "field 'tvSignature' and method 'setDescView'");
    target.tvSignature = Utils.castView(view, R.id.set_rl_my_signature, "field 'tvSignature'", SuperTextView.class);
    mySignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDescView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_rl_ability, "field 'setTvAbility' and method 'setAbilityLabel'");
    target.setTvAbility = Utils.castView(view, R.id.set_rl_ability, "field 'setTvAbility'", SuperTextView.class);
    abilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAbilityLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_rl_style, "field 'setTvStyle' and method 'setStyleLabel'");
    target.setTvStyle = Utils.castView(view, R.id.set_rl_style, "field 'setTvStyle'", SuperTextView.class);
    styleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStyleLabel();
      }
    });
    // The head image is bound only as a field; taps are taken by the separate set_fl_my_head view
    // bound below.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.set_rl_my_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_fl_my_head, "method 'setMyHead'");
    myHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMyHead();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvSex = null;
    target.tvIntroduc = null;
    target.tvHonor = null;
    target.tvSignature = null;
    target.setTvAbility = null;
    target.setTvStyle = null;
    target.ivHead = null;

    // Listeners are detached before the view references are dropped.
    myNameView.setOnClickListener(null);
    myNameView = null;
    mySexView.setOnClickListener(null);
    mySexView = null;
    myIntroducView.setOnClickListener(null);
    myIntroducView = null;
    myHonorView.setOnClickListener(null);
    myHonorView = null;
    mySignatureView.setOnClickListener(null);
    mySignatureView = null;
    abilityView.setOnClickListener(null);
    abilityView = null;
    styleView.setOnClickListener(null);
    styleView = null;
    myHeadView.setOnClickListener(null);
    myHeadView = null;

    this.target = null;
  }
}
