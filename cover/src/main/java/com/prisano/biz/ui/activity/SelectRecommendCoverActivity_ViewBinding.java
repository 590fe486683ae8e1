/*
 * Binds SelectRecommendCoverActivity's title bar and recycler view to views found by id. Each
 * lookup throws if its view is missing or has another type. unbind nulls both fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class SelectRecommendCoverActivity_ViewBinding implements Unbinder {
    private SelectRecommendCoverActivity target;

    @UiThread
    public SelectRecommendCoverActivity_ViewBinding(SelectRecommendCoverActivity target) {
        // Searches from the window's decor view, so binding must come after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectRecommendCoverActivity_ViewBinding(SelectRecommendCoverActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRecommendCoverActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
    }
}
