/*
 * Extends the base list binding. After the base class binds its own views, the constructor also
 * finds the layout's list view by id and assigns it to mRecyclerView, and it fails if that view is
 * absent.
 */
package com.gallelia.xt.view.fragment.find;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListFragment_ViewBinding;

public class MainFindInformationFragment_ViewBinding<T extends MainFindInformationFragment> extends BaseListFragment_ViewBinding<T> {
    @UiThread
    public MainFindInformationFragment_ViewBinding(T target, View source) {
        super(target, source);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'mRecyclerView'", RecyclerView.class);
    }
}
