/*
 * Hosts four comment lists as swipeable tabs: three CommentFlushFragment pages created with the
 * keys note, works and photoPic, and one CommentMVFragment page for mv. One TabPagerAdapter
 * connects the tab strip and the ViewPager, and the soft keyboard is hidden whenever the pager
 * scrolls.
 */
package com.gallelia.xt.view.activity.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.view.fragment.msg.CommentFlushFragment;
import com.gallelia.xt.view.fragment.msg.CommentMVFragment;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.base_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_viewpager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_tab_viewpager);
        // ImmersionBar is set up with its keyboard handling turned on.
        ImmersionBar.with(this)
                .keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.music_comment);

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(CommentFlushFragment.newInstance("note"));
        fragments.add(CommentFlushFragment.newInstance("works"));
        fragments.add(CommentFlushFragment.newInstance("photoPic"));
        fragments.add(CommentMVFragment.newInstance("mv"));

        // Titles are paired with fragments by index, so both lists must keep the same order and
        // length.
        List<String> tabs = new ArrayList<>();
        tabs.add("星鲜事");
        tabs.add("作品");
        tabs.add("相册");
        tabs.add("MV");

        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs));
        // A limit of 4 covers all four pages, so no page is destroyed and rebuilt while swiping
        // between tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected at start.
        mTabLayout.onPageSelected(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // peekDecorView returns null when the window has no decor view yet. In that case
                // there is no window token and nothing to hide.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
