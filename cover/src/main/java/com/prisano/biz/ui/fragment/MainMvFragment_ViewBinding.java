/*
 * Finds four required views of a MainMvFragment in the inflated root and stores them in its
 * fields, throwing if an id is absent or the view has another type. unbind nulls those fields and
 * clears target first, so a second call throws IllegalStateException.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class MainMvFragment_ViewBinding implements Unbinder {
  private MainMvFragment target;

  @UiThread
  public MainMvFragment_ViewBinding(MainMvFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the view is missing or has the
    // wrong class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_mv, "field 'mRecyclerView'", RecyclerView.class);
    target.mBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mBg'");
    target.mRecyclerOption = Utils.findRequiredViewAsType(source, R.id.rv_cover, "field 'mRecyclerOption'", RecyclerView.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point_guide, "field 'mLlPoint'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBg = null;
    target.mRecyclerOption = null;
    target.mLlPoint = null;
  }
}
