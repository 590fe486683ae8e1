/*
 * Binds the single title bar of CoverSelectMusicMoreActivity and clears it on unbind. No listeners
 * are set, so unbind only nulls the field.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverSelectMusicMoreActivity_ViewBinding implements Unbinder {
  private CoverSelectMusicMoreActivity target;

  @UiThread
  public CoverSelectMusicMoreActivity_ViewBinding(CoverSelectMusicMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverSelectMusicMoreActivity_ViewBinding(CoverSelectMusicMoreActivity target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if title_bar is missing or is not a TitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverSelectMusicMoreActivity target = this.target;
    // Rejects a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
