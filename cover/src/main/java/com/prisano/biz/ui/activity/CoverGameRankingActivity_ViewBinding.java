/*
 * Binds CoverGameRankingActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view, assigns it to the activity field, and routes clicks on
 * the two labels to onBackClick and on the two buttons to onBtnClick through debounced listeners.
 * unbind undoes this in reverse: it clears the fields, removes the listeners, and may run only
 * once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.business.R;

public class CoverGameRankingActivity_ViewBinding implements Unbinder {
    private CoverGameRankingActivity target;
    /**
     * Keeps a reference to each view that has a click listener, so unbind can remove it later.
     */
    private View viewTvBack;
    private View viewTvRule;
    private View viewBtnMinePk;
    private View viewBtnRanking;

    @UiThread
    public CoverGameRankingActivity_ViewBinding(CoverGameRankingActivity target) {
        // Looks views up under the window's decor view, so the activity's layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverGameRankingActivity_ViewBinding(final CoverGameRankingActivity target, View source) {
        this.target = target;

        View view;
        // If the view is missing, findRequiredView throws, and this description names the field
        // and method in the error message.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackClick'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        viewTvBack = view;
        // The debouncing listener drops a click that comes right after another, so a fast double
        // tap calls onBackClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        // The rule label also calls onBackClick, which tells the two labels apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onBackClick'");
        target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        viewTvRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_cover_game, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mVpArea = Utils.findRequiredViewAsType(source, R.id.vp_area_cover_game, "field 'mVpArea'", ViewPager.class);
        target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_list_cover_game, "field 'mVpList'", NoScrollViewPager.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mToolbar'", Toolbar.class);
        // Both buttons are bound only for clicks and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_mine_pk, "method 'onBtnClick'");
        viewBtnMinePk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ranking, "method 'onBtnClick'");
        viewBtnRanking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverGameRankingActivity target = this.target;
        // target is cleared first, so a second call to unbind throws instead of clearing things
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

        target.mTvBack = null;
        target.mTvRule = null;
        target.mAppBarLayout = null;
        target.mVpArea = null;
        target.mVpList = null;
        target.mToolbar = null;

        // Removing the listeners means the bound views no longer hold a reference back to the
        // activity through their click handlers.
        viewTvBack.setOnClickListener(null); this.viewTvBack = null;
        viewTvRule.setOnClickListener(null); this.viewTvRule = null;
        viewBtnMinePk.setOnClickListener(null); this.viewBtnMinePk = null;
        viewBtnRanking.setOnClickListener(null); this.viewBtnRanking = null;
    }
}
