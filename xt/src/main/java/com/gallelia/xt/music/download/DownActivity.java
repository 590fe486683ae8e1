/*
 * Shows the user's downloads as two swipeable tabs, purchased music first and downloaded files
 * second. A toolbar icon opens the in-progress downloads screen. initView builds the pager
 * adapter, links it to the tab strip and then sets up the icon.
 */
package com.gallelia.xt.music.download;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.SlidingTabPagerAdapter;

/**
 * Function: 我的下载
 */

public class DownActivity extends BaseActivity {

  @BindView(R.id.base_viewpager)
  ViewPager mViewPager;
  @BindView(R.id.base_tabs)
  SlidingTabLayout mTabLayout;

  private AnimationDrawable animationDrawable;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_tab_viewpager);
  }

  @Override
  protected void initView() {
    //设置标题
    setTitleText("我的下载");
    if (mViewPager != null) {
      setupViewPager(mViewPager);
      mViewPager.setOffscreenPageLimit(0);
      // The tab strip reads its titles from the adapter, so it is linked only after setupViewPager
      // has set one.
      mTabLayout.setViewPager(mViewPager);
    }

    moreIcon.setVisibility(View.VISIBLE);
    moreIcon.setImageResource(R.drawable.music_down_anim);
    // The cast requires music_down_anim to be an animation-list drawable; any other drawable type
    // fails with ClassCastException.
    animationDrawable = (AnimationDrawable) moreIcon.getDrawable();
    //设置点击监听事件
    moreIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //跳转到下载页面
        Intent intent = new Intent(DownActivity.this, DowningActivity.class);
        startActivity(intent);
      }
    });
  }

  @Override
  protected void initData() {

  }

  private void setupViewPager(ViewPager viewPager) {
    SlidingTabPagerAdapter adapter = new SlidingTabPagerAdapter(getSupportFragmentManager());
    adapter.addFragment(new PurchasedMusicFragment(), "已购买");
    // The downloaded tab lists a fixed Music folder under the external storage root.
    adapter.addFragment(DownloadedMusicFragment.newInstance(Environment.getExternalStorageDirectory() + "/PrisaNo/Music"), "已下载");
    viewPager.setAdapter(adapter);
  }
}
