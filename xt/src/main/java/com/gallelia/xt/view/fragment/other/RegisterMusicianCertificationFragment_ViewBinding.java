/*
 * Binds the fragment's seven annotated view fields to views found in the inflated layout. It
 * routes clicks on the industry field, the agreement text and the submit button to the fragment's
 * onViewClick. Each lookup fails with the quoted field name if the id is missing or the view has
 * the wrong type. The three clickable views are kept so that unbind can detach their listeners.
 */
package com.gallelia.xt.view.fragment.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class RegisterMusicianCertificationFragment_ViewBinding<T extends RegisterMusicianCertificationFragment> implements Unbinder {
  /**
   * Held only between construction and unbind, and cleared at the end of unbind.
   */
  protected T target;

  private View typeView;

  private View argumentView;

  private View nextView;

  @UiThread
  public RegisterMusicianCertificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAbilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_register_musician_ability_rv, "field 'mAbilityRecyclerView'", RecyclerView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.fm_register_musician_style, "field 'tvStyle'", TextView.class);
    target.mStyleRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_register_musician_style_rv, "field 'mStyleRecyclerView'", RecyclerView.class);
    // tvType is both a bound field and a click source, so it is found once, cast, and kept as
    // typeView.
    view = Utils.findRequiredView(source, R.id.fm_register_musician_type, "field 'tvType' and method 'onViewClick'");
    target.tvType = Utils.castView(view, R.id.fm_register_musician_type, "field 'tvType'", TextView.class);
    typeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // start the picker or the submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.fm_register_musician_check, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fm_register_musician_tv_argument, "field 'tvArgument' and method 'onViewClick'");
    target.tvArgument = Utils.castView(view, R.id.fm_register_musician_tv_argument, "field 'tvArgument'", TextView.class);
    argumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_register_musician_btn, "field 'btnNext' and method 'onViewClick'");
    target.btnNext = Utils.castView(view, R.id.fm_register_musician_btn, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws, because target is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's view fields so they stop referring to the discarded layout.
    target.mAbilityRecyclerView = null;
    target.tvStyle = null;
    target.mStyleRecyclerView = null;
    target.tvType = null;
    target.mCheckBox = null;
    target.tvArgument = null;
    target.btnNext = null;

    // Listeners are detached before the stored view references are dropped.
    typeView.setOnClickListener(null);
    typeView = null;
    argumentView.setOnClickListener(null);
    argumentView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
