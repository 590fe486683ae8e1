/*
 * Connects the local-music fragment to its inflated layout. The constructor finds the search field
 * and the list, and stores both in the fragment. unbind reverses this and can succeed only once
 * per instance. The constructor has to run before initView, because initView uses both fields.
 */
package com.prisano.biz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.business.R;

/**
 * findRequiredViewAsType throws if either id is missing from source or is not of the given type.
 */
public class SelectMusicLocalNewFragment_ViewBinding implements Unbinder {
  private SelectMusicLocalNewFragment target;

  @UiThread
  public SelectMusicLocalNewFragment_ViewBinding(SelectMusicLocalNewFragment target, View source) {
    this.target = target;

    // The lookups run in this order, so if the search field is missing the constructor throws
    // before the list is bound.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_local, "field 'mEtSearch'", ClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_local, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMusicLocalNewFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerView = null;
  }
}
