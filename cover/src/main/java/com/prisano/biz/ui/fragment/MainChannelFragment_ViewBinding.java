/*
 * Binds MainChannelFragment's RecyclerView from the inflated layout and clears it on unbind.
 */
package com.prisano.biz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class MainChannelFragment_ViewBinding implements Unbinder {
    private MainChannelFragment target;

    @UiThread
    public MainChannelFragment_ViewBinding(MainChannelFragment target, View source) {
        this.target = target;

        // Fails with the quoted field description if rv_channel is missing or is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainChannelFragment target = this.target;
        // target is nulled on the first unbind, so calling unbind twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
