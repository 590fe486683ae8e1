/*
 * Assigns the fragment's list field from the inflated view at construction and nulls it on unbind,
 * so no view reference outlives the binding.
 */
package com.gallelia.xt.music.filemanager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

/**
 * Binds rlv_doc from the fragment's view. unbind clears it and throws if called a second time.
 */
public class DocFragment_ViewBinding<T extends DocFragment> implements Unbinder{
    protected T target;

    @UiThread
    public DocFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rlv_doc = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'rlv_doc'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlv_doc = null;

        // Nulling target last, after the field, is what makes the null check above reject a repeat
        // call.
        this.target = null;
    }
}
