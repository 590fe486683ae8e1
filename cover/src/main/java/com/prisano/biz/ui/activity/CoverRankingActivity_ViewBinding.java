/*
 * Butter Knife binding that finds the title bar and the ranking list under the source view and
 * assigns them to the fields of CoverRankingActivity. unbind clears those fields, and calling it a
 * second time throws.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverRankingActivity_ViewBinding implements Unbinder {
    private CoverRankingActivity target;

    @UiThread
    public CoverRankingActivity_ViewBinding(CoverRankingActivity target) {
        // Defaults the search root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverRankingActivity_ViewBinding(CoverRankingActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_ranking, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverRankingActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleBar = null;
        target.mRecyclerView = null;
    }
}
