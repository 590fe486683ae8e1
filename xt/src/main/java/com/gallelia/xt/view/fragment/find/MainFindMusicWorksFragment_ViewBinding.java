/*
 * Binds the list and the state container onto MainFindMusicWorksFragment's fields and keeps the
 * target so unbind can null them again. findRequiredViewAsType throws if an id is missing or has
 * the wrong type. After unbind the target reference is cleared, which makes a second call throw
 * IllegalStateException.
 */
package com.gallelia.xt.view.fragment.find;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class MainFindMusicWorksFragment_ViewBinding<T extends MainFindMusicWorksFragment> implements
    Unbinder {

  protected T target;

  @UiThread
  public MainFindMusicWorksFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mRecyclerView = null;
    target.mFrameLayout = null;

    // Clearing the target is what marks the bindings as released.
    this.target = null;
  }
}
