/*
 * Binds the search box, result list and title bar of the search-user fragment, and routes
 * debounced taps on the cancel view to the fragment's onCancel. The cancel view is kept in a field
 * so unbind can remove its listener. unbind may run only once, and a second call throws.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.business.R;

public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment target;

  /**
   * Only this binding holds the cancel view, because the fragment has no field for it; unbind
   * needs it to detach the listener.
   */
  private View cancelView;

  @UiThread
  public SearchUserFragment_ViewBinding(final SearchUserFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'mEtSearch'", ClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", FrameLayout.class);
    // findRequiredView throws when tv_cancel is missing, and the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // The anonymous listener captures the final target, which is why the constructor
            // parameter is declared final.
            target.onCancel();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mTitleBar = null;

    // The listener is detached before the reference is dropped; otherwise the view would keep
    // calling onCancel on a fragment whose views are gone.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
