/*
 * Wires the fragment's RecyclerView field to the inflated view at construction and detaches it on
 * unbind, so the fragment keeps no view reference after unbinding.
 */
package com.gallelia.xt.music.filemanager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

/**
 * Binds rlv_av from the fragment's view. unbind clears it and throws if called a second time.
 */
public class AudioFragment_ViewBinding<T extends AudioFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AudioFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails when the source lacks layout_list_view or that view is not a RecyclerView; the
        // quoted name only labels the error.
        target.rlv_av = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'rlv_av'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlv_av = null;

        this.target = null;
    }
}
