/*
 * Butter Knife binding for CoverMineGameActivity: the constructor looks up each required view by
 * id in the source view and assigns it to the matching activity field, and unbind clears those
 * fields and the stored target. Binding must happen after the layout is inflated, because every
 * lookup is required and fails if a view is missing or has the wrong type.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverMineGameActivity_ViewBinding implements Unbinder {
    private CoverMineGameActivity target;

    @UiThread
    public CoverMineGameActivity_ViewBinding(CoverMineGameActivity target) {
        // With no explicit root, the activity's window decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverMineGameActivity_ViewBinding(CoverMineGameActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the id is absent or
        // the view is not an ImageView.
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_cover_mine, "field 'mIvBg'", ImageView.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_season_num_cover_mine, "field 'mSpinner'", Spinner.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_cover_mine, "field 'mTvLeft'", TextView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center_cover_mine, "field 'mTvCenter'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_cover_mine, "field 'mTvRight'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_cover_mine, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_mine, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverMineGameActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mSpinner = null;
        target.mTvLeft = null;
        target.mTvCenter = null;
        target.mTvRight = null;
        target.mTitleBar = null;
        target.mAppBarLayout = null;
        target.mRecyclerView = null;
    }
}
