/*
 * Order-center screen whose tabbed pager depends on the integer extra "flag": 250 builds three
 * tabs, 520 builds two, and initView picks the set. Both setup methods append to the shared
 * fragments list, build the titles in the same order, and pass both to setupViewPager, which
 * attaches a TabPagerAdapter and links the SlidingTabLayout to the pager.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.view.fragment.mine.DemandManagerFragment;
import com.gallelia.xt.view.fragment.mine.MyRecordFragment;
import com.gallelia.xt.view.fragment.mine.OrderSignFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderManagerActivity extends BaseActivity {


  @BindView(R.id.at_order_manager_tab)
  SlidingTabLayout mTabLayout;
  @BindView(R.id.at_order_manager_iv_search)
  ImageView mAtOrderManagerIvSearch;
  @BindView(R.id.at_order_manager_toolbar)
  Toolbar mAtToolbar;
  @BindView(R.id.at_order_manager_vp)
  ViewPager mViewPager;
  /**
   * Position i in this list pairs with the title added at position i by the same setup method.
   */
  private List<Fragment> fragments = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_order_manager);
    // Applied here and released by ImmersionBar's destroy in onDestroy; the two calls go together.
    ImmersionBar.with(this).titleBar(mAtToolbar).init();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ImmersionBar.with(this).destroy();
  }

  @Override
  protected void initView() {
    hideToolbar();
    // A missing extra reads as 0, which matches neither branch, so the pager gets no adapter and
    // no tabs.
    int flag = getIntent().getIntExtra("flag", 0);
    if (flag == 250) {
      setupProjectTabs();
    } else if (flag == 520) {
      setupServiceTabs();
    }
  }

  /**
   * 我的项目
   */
  private void setupProjectTabs() {
    // The two tab sets pass opposite flags: false then true here, true then false in
    // setupServiceTabs.
    fragments.add(DemandManagerFragment.newInstance(false));
    fragments.add(OrderSignFragment.newInstance(true));
    fragments.add(new MyRecordFragment());

    List<String> tabTitles = new ArrayList<>();
    tabTitles.add("我的项目");
    tabTitles.add("下单服务");
    tabTitles.add("我的备案");
    setupViewPager(tabTitles);
  }

  /**
   * 我的服务
   */
  private void setupServiceTabs() {
    fragments.add(DemandManagerFragment.newInstance(true));
    fragments.add(OrderSignFragment.newInstance(false));

    List<String> tabTitles = new ArrayList<>();
    tabTitles.add("我的服务");
    tabTitles.add("接单项目");
    setupViewPager(tabTitles);
  }

  private void setupViewPager(List<String> tabTitles) {
    TabPagerAdapter mPagerAdapter =
            new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
    mViewPager.setAdapter(mPagerAdapter);
    // The limit equals the tab count, so with 3 tabs every page stays within reach of any other
    // and no fragment is dropped while swiping.
    mViewPager.setOffscreenPageLimit(tabTitles.size());

    // Three titles fit beside the 48 dp back and search icons at 15 dp a side.
    mTabLayout.setTabPadding(15);
    mTabLayout.setViewPager(mViewPager);
    // Marks tab 0 as selected so the strip matches the pager, which starts on page 0.
    mTabLayout.onPageSelected(0);
  }

  @OnClick(R.id.at_order_manager_iv_back)
  void onViewClick() {
    onBackPressed();
  }
}
