/*
 * Binds the search box and the list of the local-music fragment by id, then nulls both again in
 * unbind. The constructor runs on the UI thread with the fragment's root view, and unbind may run
 * only once.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.business.R;

public class SelectMusicLocalFragment_ViewBinding implements Unbinder {
  private SelectMusicLocalFragment target;

  @UiThread
  public SelectMusicLocalFragment_ViewBinding(SelectMusicLocalFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or of another type, so a layout without these ids fails at
    // bind time.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_local, "field 'mEtSearch'", ClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_local, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMusicLocalFragment target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerView = null;
  }
}
