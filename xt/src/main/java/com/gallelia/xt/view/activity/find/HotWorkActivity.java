/*
 * Hosts seven recommendation lists as tabs of a sliding tab bar over a ViewPager, opening on the
 * tab index passed in the "position" extra. initView builds the pages once the layout is set. The
 * more-tabs button sends the labels and the current index to a label picker, and the picker's
 * reply moves the pager to the chosen tab.
 */
package com.gallelia.xt.view.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.view.activity.other.CooperMoreLableActivity;
import com.gallelia.xt.view.fragment.find.MainHomeRecommendFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotWorkActivity extends BaseActivity {
    @BindView(R.id.base_tab_more_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_moretab_viewpage)
    ViewPager mViewPager;
    /**
     * Titles map by index to the fragments added in initFragments, so both lists must keep the
     * same length and order.
     */
    private String[] titles = {"精选", "新歌", "原创歌曲", "原创歌词", "原创作曲", "伴奏", "纯音乐"};
    private int startPosition = 0;
    private ArrayList<String> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_tab_page_more);

    }

    @Override
    protected void initView() {
        setTitleRes(R.string.square_hot_work);
        if (getIntent() != null) {
            // Defaults to 0, the first tab, when the extra is absent; ViewPager clamps an index
            // beyond the last page.
            startPosition = getIntent().getIntExtra("position", 0);
        }
        initFragments();

    }

    @Override
    protected void initData() {

    }

    protected void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MainHomeRecommendFragment.newInstance("music", "W_All", "1005"));
        fragments.add(MainHomeRecommendFragment.newInstance("music", "2001", "1005"));
        fragments.add(MainHomeRecommendFragment.newInstance("music", "2002", "1005"));
        fragments.add(MainHomeRecommendFragment.newInstance("lyric", "2005", "1006"));
        fragments.add(MainHomeRecommendFragment.newInstance("opern", "2006", "1007"));
        fragments.add(MainHomeRecommendFragment.newInstance("music", "2008", "1005"));
        fragments.add(MainHomeRecommendFragment.newInstance("music", "2003", "1005"));
        labels = new ArrayList<>();
        Collections.addAll(labels, titles);
        TabPagerAdapter adapter = new TabPagerAdapter(
                getSupportFragmentManager(), fragments, labels);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, 7, so every list stays alive once created and switching
        // tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(labels.size());
        mTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(startPosition);
        // The tab bar is also told directly, so its indicator matches the start page even when no
        // page-change event fires, as when startPosition is 0.
        mTabLayout.onPageSelected(startPosition);
    }

    /**
     * 更多tab
     */
    @OnClick
    void changeTab() {
        int itemPosition = mViewPager.getCurrentItem();
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList("more_labels", labels);
        mBundle.putInt("more_labels_current", itemPosition);
        launchActivityForResult(CooperMoreLableActivity.class, 73, mBundle);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Only a result code of 73 moves the pager; the index comes back under the same
        // "more_labels_current" key that was sent out.
        if (resCode == 73) {
            int position = data.getIntExtra("more_labels_current", 0);
            mViewPager.setCurrentItem(position);
        }
    }
}
