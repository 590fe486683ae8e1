/*
 * Task-center screen that styles the title bar, then shows two CoverTaskFragment pages in a
 * ViewPager with matching tabs. A fragment list and a title list, built index by index, go
 * together into BaseFragmentPagerAdapter, so page i pairs with title i.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.activity.BaseRefreshActivity;
import com.prisano.biz.ui.fragment.CoverTaskFragment;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.ArrayList;
import java.util.List;

public class CoverTaskActivity extends BaseRefreshActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tl_cover_task)
    TabLayout mTabLayout;
    @BindView(R.id.vp_cover_task)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.adjustHeight();
        mTitleBar.setTitle("任务中心");
        mTitleBar.setLeftIcon(R.drawable.icon_back_white);
        mTitleBar.setTitleTextColor(Color.WHITE);

        // 1: 每日任务, 0: 成长任务
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CoverTaskFragment.newInstance(1));
        fragments.add(CoverTaskFragment.newInstance(0));
        List<String> titles = new ArrayList<>();
        titles.add("每日任务");
        titles.add("成长任务");

        // Both lists must keep the same length and order. A new page needs its title added at the
        // same index.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(adapter);
        for (String title : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // setupWithViewPager clears existing tabs and rebuilds them from the adapter, so the
        // labels come from the adapter's page titles, not from the loop above.
        mTabLayout.setupWithViewPager(mViewPager);

    }
}
