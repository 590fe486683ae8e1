/*
 * Presents two musician lists as swipeable tabs, starting on the tab given by the "position"
 * extra, and turns the toolbar's more icon into a search button.
 */
package com.gallelia.xt.view.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.SlidingTabPagerAdapter;
import com.gallelia.xt.view.activity.other.SearchActivity;
import com.gallelia.xt.view.fragment.find.MusicianListFragment;

public class MusicianActivity extends BaseActivity {
    @BindView(R.id.base_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_viewpager)
    ViewPager mViewPager;
    private int startPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_tab_viewpager);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.find_title_musician);
        if (getIntent() != null) {
            startPosition = getIntent().getIntExtra("position", 0);
        }
        initTabs();
        // The inherited moreIcon is reused as a search entry; currentItem 3 is passed to
        // SearchActivity as is.
        moreIcon.setVisibility(View.VISIBLE);
        moreIcon.setImageResource(R.mipmap.icon_search);
        moreIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MusicianActivity.this, SearchActivity.class);
                intent.putExtra("currentItem", 3);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * The order of fragments sets the tab index that "position" selects: 0 is M_All, 1 is 3001.
     */
    private void initTabs() {
        SlidingTabPagerAdapter adapter = new SlidingTabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(MusicianListFragment.newInstance("M_All"), "最热音乐人");
        adapter.addFragment(MusicianListFragment.newInstance("3001"), "最新音乐人");
        mViewPager.setAdapter(adapter);
        // A limit of 2 covers the only other page, so neither list is destroyed when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mViewPager);
        // startPosition defaults to 0; the tab bar is also updated directly so its indicator
        // matches the start page.
        mViewPager.setCurrentItem(startPosition);
        mTabLayout.onPageSelected(startPosition);
    }
}
