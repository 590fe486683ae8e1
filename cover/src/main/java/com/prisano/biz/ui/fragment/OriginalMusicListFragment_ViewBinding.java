/*
 * Binds OriginalMusicListFragment's RecyclerView and upload button from the layout, and routes
 * button clicks through OriginalMusicUploadClickListener. unbind nulls the fragment's fields,
 * detaches the click listener and may be called only once.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.prisano.business.R;

public class OriginalMusicListFragment_ViewBinding implements Unbinder {
  private OriginalMusicListFragment target;

  /**
   * The button view is kept so unbind can remove its click listener.
   */
  private View commitView;

  @UiThread
  public OriginalMusicListFragment_ViewBinding(final OriginalMusicListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the mBtnCommit field and the onUploadClick handler. The text names
    // both in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onUploadClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", MaterialButton.class);
    commitView = view;
    // The listener receives this binding and the fragment.
    view.setOnClickListener(new OriginalMusicUploadClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalMusicListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnCommit = null;

    // The listener is removed before the reference is dropped, so the button no longer refers to
    // this binding.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
