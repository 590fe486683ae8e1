/*
 * Shows registration as two tabs in a pager. Each tab is a RegisterFragment created with its own
 * type value: 250 for the first tab and 520 for the second.
 */
package com.gallelia.xt.view.activity.other.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.view.fragment.other.RegisterFragment;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.base_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.base_viewpager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_tab_viewpager);
        // Binding has to follow setContentView, since the tab strip and pager are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.reg_register);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(RegisterFragment.newInstance(250), "个人");
        adapter.addFragment(RegisterFragment.newInstance(520), "企业");

        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        // Tells the tab strip that page 0 is selected, so its indicator matches the pager's
        // starting page.
        mTabLayout.onPageSelected(0);
    }
}
