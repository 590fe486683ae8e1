/*
 * Connects CoverMineStarActivity's annotated view fields to the inflated layout and releases them
 * again. Construction looks up each required view by id, with its expected type, and assigns the
 * field. unbind nulls every field and detaches from the activity, and it may be called only once.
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

public class CoverMineStarActivity_ViewBinding implements Unbinder {

    @UiThread
    public CoverMineStarActivity_ViewBinding(CoverMineStarActivity target) {
        // With no explicit root, views are looked up under the window's decor view, which contains
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverMineStarActivity_ViewBinding(CoverMineStarActivity target, View source) {
        this.target = target;
        // Each lookup fails immediately if the id is absent or has a different view type. The
        // quoted field name is used in that failure message.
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
        CoverMineStarActivity target = this.target;
        // A second unbind finds the target already null and throws instead of silently passing.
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

    private CoverMineStarActivity target;
}
