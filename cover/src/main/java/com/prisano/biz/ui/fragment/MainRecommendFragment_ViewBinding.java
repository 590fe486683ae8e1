package com.prisano.biz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

/**
 * Binds the list view of the fragment; unbind can run only once, and a second call throws
 * IllegalStateException.
 */
public class MainRecommendFragment_ViewBinding implements Unbinder {
    private MainRecommendFragment target;

    @UiThread
    public MainRecommendFragment_ViewBinding(MainRecommendFragment target, View source) {
        this.target = target;

        // Throws when the layout has no layout_list_view_rv.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_list_view_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so a repeated unbind is detected.
        this.target = null;

        target.mRecyclerView = null;
    }
}
