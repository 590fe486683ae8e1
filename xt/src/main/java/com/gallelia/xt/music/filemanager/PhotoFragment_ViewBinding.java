/*
 * Binds PhotoFragment's list view into rlv_photo, failing at bind time if the layout lacks that
 * id, and clears it again in unbind.
 */
package com.gallelia.xt.music.filemanager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.gallelia.xt.R;

public class PhotoFragment_ViewBinding<T extends PhotoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PhotoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rlv_photo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_list_view, "field 'rlv_photo'", RecyclerView.class);
    }

    public void unbind() {
        // A second unbind throws, because the first call nulls target.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.rlv_photo = null;
            this.target = null;
        }
    }
}
