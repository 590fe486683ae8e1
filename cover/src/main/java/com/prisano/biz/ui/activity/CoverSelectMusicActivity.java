/*
 * Shows a tab bar over a pager of music-picking fragments and stops an unselected preview when the
 * screen closes. initView offsets the layout and builds the pages. finish is reached both from the
 * back button via onBackPressed and from a CoverSelectMusicEvent, so its player check runs on
 * either path.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gallelia.xt.R;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.activity.BaseRefreshActivity;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.event.CoverSelectMusicEvent;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.fragment.CoverMvSelectFragment;
import com.prisano.biz.ui.fragment.SelectMusicLocalFragment;
import com.prisano.biz.util.display.StatusBarUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CoverSelectMusicActivity extends BaseRefreshActivity {
    @BindView(com.prisano.business.R.id.cl_parent)
    ConstraintLayout mCl;
    @BindView(com.prisano.business.R.id.tl)
    TabLayout mTabLayout;
    @BindView(com.prisano.business.R.id.vp)
    ViewPager mViewPager;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.activity_cover_select_music;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pushes the root layout down by the status bar height, so content starts below the status
        // bar.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.mCl.getLayoutParams();
        lp.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        this.mCl.setLayoutParams(lp);
        // fs and tabs are filled in the same order, so index i of each describes the same page.
        ArrayList<Fragment> fs = new ArrayList();
        ArrayList<String> tabs = new ArrayList();
        // Any extras at all, whatever their keys, give a single local-music tab. With no extras, a
        // select-music page comes first and local music second.
        if (getIntent().getExtras() != null) {
            fs.add(new SelectMusicLocalFragment());
            tabs.add("本地音乐");
        } else {
            fs.add(new CoverMvSelectFragment());
            fs.add(new SelectMusicLocalFragment());
            tabs.add("选择音乐");
            tabs.add("本地音乐");
        }
        Iterator<String> it = tabs.iterator();
        while (it.hasNext()) {
            this.mTabLayout.addTab(this.mTabLayout.newTab().setText(it.next()));
        }
        this.mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fs, tabs));
        // Links the tab bar to the pager, so selecting a tab and swiping pages stay in step.
        this.mTabLayout.setupWithViewPager(this.mViewPager);
    }

    @OnClick({com.prisano.business.R.id.iv_back})
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void finish() {
        CoverMvBean mv = CoverMvPlayer.getInstance().getCurrentMv();
        // Stops playback only when a current mv exists and its isSelected value is 0; a selected
        // mv keeps playing after the screen closes.
        if (mv != null && mv.getIsSelected() == 0) {
            CoverMvPlayer.getInstance().stop();
        }
        super.finish();
    }

    @Subscribe
    public void onSelectMusic(CoverSelectMusicEvent event) {
        finish();
    }
}
