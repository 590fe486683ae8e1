/*
 * Binds the grid and its wrapping layout from the inflated view onto MainFindMVFragment's
 * package-visible fields, after the superclass has bound the base list fragment's views.
 * findRequiredViewAsType throws if an id is missing or has the wrong view type, and the message
 * names the field.
 */
package com.gallelia.xt.view.fragment.find;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListFragment_ViewBinding;

public class MainFindMVFragment_ViewBinding<T extends MainFindMVFragment> extends
    BaseListFragment_ViewBinding<T> {

  @UiThread
  public MainFindMVFragment_ViewBinding(T target, View source) {
    super(target, source);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeL = Utils.findRequiredViewAsType(source, R.id.layout_list_rl, "field 'mRelativeL'", RelativeLayout.class);
  }
}
