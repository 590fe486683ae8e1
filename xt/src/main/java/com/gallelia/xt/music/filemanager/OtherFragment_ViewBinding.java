/*
 * Binds OtherFragment's list view into its rlv_other field, failing at bind time if the layout
 * lacks that id, and clears it again in unbind.
 */
package com.gallelia.xt.music.filemanager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.gallelia.xt.R;

public class OtherFragment_ViewBinding<T extends OtherFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OtherFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rlv_other = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'rlv_other'", RecyclerView.class);
    }

    public void unbind() {
        // Calling unbind a second time throws, because the first call nulls target.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.rlv_other = null;
            this.target = null;
        }
    }
}
