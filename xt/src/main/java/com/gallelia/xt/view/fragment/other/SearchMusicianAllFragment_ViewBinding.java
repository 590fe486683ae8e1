/*
 * Binds and releases the view field of SearchMusicianAllFragment: the constructor finds the
 * required layout_list_view RecyclerView in the source view and assigns it to mRecyclerView, and
 * unbind sets that field and the stored target to null.
 */
package com.gallelia.xt.view.fragment.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class SearchMusicianAllFragment_ViewBinding<T extends SearchMusicianAllFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchMusicianAllFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
