/*
 * Binds the fragment's title view and list to views found by id in the inflated layout, and clears
 * both fields again on unbind.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class SelectSongsDialogFragment_ViewBinding implements Unbinder {
    private SelectSongsDialogFragment target;

    @UiThread
    public SelectSongsDialogFragment_ViewBinding(SelectSongsDialogFragment target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes the lookup throw with the field named in
        // the message.
        target.mTvSong = Utils.findRequiredViewAsType(source, R.id.tv_song_list_item, "field 'mTvSong'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_song_list_item, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSongsDialogFragment target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSong = null;
        target.mRecyclerView = null;
    }
}
