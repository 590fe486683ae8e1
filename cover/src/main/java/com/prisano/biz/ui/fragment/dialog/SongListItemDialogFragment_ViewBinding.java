/*
 * Assigns the option list from its id to SongListItemDialogFragment and clears it again in unbind.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class SongListItemDialogFragment_ViewBinding implements Unbinder {

    private SongListItemDialogFragment target;

    /**
     * No click listeners are bound here; item taps are handled by the adapter set up in initViews.
     */
    @UiThread
    public SongListItemDialogFragment_ViewBinding(SongListItemDialogFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SongListItemDialogFragment target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
