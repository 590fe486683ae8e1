/*
 * Connects CoverMvDetailsActivity's annotated views to its layout, and attaches a click listener
 * to the commit button. The button's view is kept in its own field so unbind can detach that
 * listener after clearing every activity field. unbind may run only once.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.prisano.biz.widget.StarBar;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class CoverMvDetailsActivity_ViewBinding implements Unbinder {

    @UiThread
    public CoverMvDetailsActivity_ViewBinding(CoverMvDetailsActivity target) {
        // Lookups run under the window's decor view when no root view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoverMvDetailsActivity_ViewBinding(CoverMvDetailsActivity target, View source) {
        this.target = target;
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name_mv, "field 'mTvMusicName'", TextView.class);
        target.mStarBar = Utils.findRequiredViewAsType(source, R.id.sb_star, "field 'mStarBar'", StarBar.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_mv, "field 'mTvUserName'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
        // The button is found as a plain View first, then cast, so the same view can both receive
        // the click listener and fill the typed field. The description names both the field and
        // the click method for the failure message.
        View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onBtnClick'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", MaterialButton.class);
        // Kept separately because unbind nulls the activity's field, but still needs the view to
        // remove the listener.
        commitButton = view;
        // The listener receives both this binding and the activity.
        view.setOnClickListener(new MvDetailsButtonClickListener(this, target));
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_cover_index, "field 'mAppBarLayout'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoverMvDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mTvName = null;
        target.mIvPic = null;
        target.mTvMusicName = null;
        target.mStarBar = null;
        target.mTvUserName = null;
        target.mTitleBar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mBtnCommit = null;
        target.mAppBarLayout = null;

        // Removing the listener stops clicks from reaching the activity after unbinding.
        commitButton.setOnClickListener(null);
        commitButton = null;
    }

    private CoverMvDetailsActivity target;

    private View commitButton;
}
