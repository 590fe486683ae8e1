/*
 * Wires the selection sheet's music and cover options, each view getting its own click listener
 * object built with this binding and the fragment. unbind removes both listeners and throws if
 * called twice; no fragment fields are bound.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class SelectMusicDialogFragment_ViewBinding implements Unbinder {
  private SelectMusicDialogFragment target;

  private View musicView;

  private View coverView;

  @UiThread
  public SelectMusicDialogFragment_ViewBinding(final SelectMusicDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_music, "method 'onClick'");
    musicView = view;
    view.setOnClickListener(new SelectMusicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fl_cover, "method 'onClick'");
    coverView = view;
    view.setOnClickListener(new SelectCoverClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is only checked and cleared here, since there are no fragment fields to reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    musicView.setOnClickListener(null);
    musicView = null;
    coverView.setOnClickListener(null);
    coverView = null;
  }
}
