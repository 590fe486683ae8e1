/*
 * Connects CoverMineScoreActivity's layout to its fields. The constructor looks up four required
 * views by id from a root view and attaches a click handler to the view_bg view. unbind nulls
 * those fields and detaches that handler. The one-argument constructor uses the window's decor
 * view as the root. unbind can run only once, after construction.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverMineScoreActivity_ViewBinding implements Unbinder {
    private CoverMineScoreActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View viewBg;

    @UiThread
    public CoverMineScoreActivity_ViewBinding(CoverMineScoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverMineScoreActivity_ViewBinding(final CoverMineScoreActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and its message
        // names the field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover, "field 'mRecyclerView'", RecyclerView.class);
        // The lookup requires a view_bg view in the layout.
        view = Utils.findRequiredView(source, R.id.view_bg, "method 'onBgClick'");
        viewBg = view;
        // The listener is given both this binding and the activity.
        view.setOnClickListener(new BgClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverMineScoreActivity target = this.target;
        // A second call finds target already null and throws, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared through the local copy, since this.target is already null.
        target.mTitleBar = null;
        target.mTvName = null;
        target.mTvContent = null;
        target.mRecyclerView = null;

        // Clearing the listener stops the view from holding the activity after unbind.
        viewBg.setOnClickListener(null);
        viewBg = null;
    }
}
