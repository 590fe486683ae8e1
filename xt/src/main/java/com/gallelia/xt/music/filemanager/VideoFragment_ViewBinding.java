/*
 * Binds VideoFragment's RecyclerView field to the view with id layout_list_view inside the given
 * source view, and clears that field on unbind. findRequiredViewAsType throws when the view is
 * absent or has another type.
 */
package com.gallelia.xt.music.filemanager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallelia.xt.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VideoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Because target is nulled, a second unbind call does nothing.
        if (target != null) {
            target.mRecyclerView = null;
            target = null;
        }
    }

}
