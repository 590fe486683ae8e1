/*
 * Connects BaseListActivity's RecyclerView and SwipeRefreshLayout fields to views found by id in a
 * source view, and releases them. Construction fails if either view is missing or of the wrong
 * type. unbind nulls both fields and the stored target, returning early once cleared, so a second
 * call does nothing.
 */
package com.gallelia.xt.base;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class BaseListActivity_ViewBinding<T extends BaseListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseListActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_list_rl, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.base_list_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            return;
        }
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        this.target = null;
    }
}
