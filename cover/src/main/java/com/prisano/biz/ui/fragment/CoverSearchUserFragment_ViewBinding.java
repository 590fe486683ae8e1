/*
 * Looks up four required views in the search-user fragment's inflated layout and writes them into
 * the fragment's fields, then nulls those fields again in unbind. The constructor must run on the
 * UI thread with the fragment's root view. unbind may run only once, because a second call finds
 * no target and throws.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.business.R;

public class CoverSearchUserFragment_ViewBinding implements Unbinder {
  private CoverSearchUserFragment target;

  @UiThread
  public CoverSearchUserFragment_ViewBinding(CoverSearchUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'mEtSearch'", ClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", FrameLayout.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverSearchUserFragment target = this.target;
    // The target is cleared before the fields are, so a repeated unbind fails here instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mTvSearch = null;
  }
}
