/*
 * Binds BaseListFragment's RecyclerView and RelativeLayout fields to views found by id in the
 * inflated source view, and releases them on unbind. A missing or mistyped view makes construction
 * fail. unbind nulls the fields and target, returning early when already cleared, so repeat calls
 * do nothing.
 */
package com.gallelia.xt.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class BaseListFragment_ViewBinding<T extends BaseListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseListFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRelativeL = Utils.findRequiredViewAsType(source, R.id.layout_list_rl, "field 'mRelativeL'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            return;
        }
        target.mRecyclerView = null;
        target.mRelativeL = null;
        this.target = null;
    }
}
