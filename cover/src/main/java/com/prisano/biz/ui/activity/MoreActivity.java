/*
 * Hosts a two-page ViewPager, channels first and topics second, under a pair of text tabs placed
 * below the status bar. The starting page comes from the index extra, defaulting to 0. Tab taps
 * and page swipes both go through updateTabs. It bolds the selected tab and gives it the visible
 * indicator, while the other tab gets a second indicator drawable set to alpha 0. The page
 * listener is attached only after the starting page has been set.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.activity.BaseRefreshActivity;
import com.prisano.biz.ui.fragment.MoreChannelFragment;
import com.prisano.biz.ui.fragment.MoreTopicFragment;
import com.prisano.biz.util.display.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseRefreshActivity implements ViewPager.OnPageChangeListener {
  @BindView(com.prisano.business.R.id.cl_parent)
  ConstraintLayout mClParent;
  @BindView(com.prisano.business.R.id.tv_channel)
  TextView mTvChannel;
  @BindView(com.prisano.business.R.id.vp_more)
  ViewPager mVpMore;
  @BindView(com.prisano.business.R.id.tv_topic)
  TextView mTvTopic;

  private BaseFragmentPagerAdapter pagerAdapter;

  /**
   * Created lazily on first use and reused for every later tab change.
   */
  Drawable indicatorDrawable;
  Drawable dimmedIndicatorDrawable;

  private Drawable getIndicatorDrawable() {
    if (indicatorDrawable == null) {
      indicatorDrawable = ContextCompat.getDrawable(this, com.prisano.business.R.drawable.tablayout_item_indicator);
    }
    return indicatorDrawable;
  }

  private Drawable getDimmedIndicatorDrawable(float alpha) {
    if (dimmedIndicatorDrawable == null) {
      dimmedIndicatorDrawable = ContextCompat.getDrawable(this, com.prisano.business.R.drawable.tablayout_item_indicator);
      // Alpha is applied only when this drawable is first created; later calls return the cached
      // drawable whatever alpha they pass.
      dimmedIndicatorDrawable.setAlpha((int) alpha);
    }
    return dimmedIndicatorDrawable;
  }

  private void addPageListener() {
    mVpMore.addOnPageChangeListener(this);
  }

  private void updateTabs(int position) {
    // Any position other than 0 is treated as the topic tab.
    if (position == 0) {
      mTvChannel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      mTvTopic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

      mTvChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getIndicatorDrawable());
      // An alpha-0 indicator still gives the unselected tab a bottom drawable of the same
      // intrinsic size, so its text does not shift when the selection moves.
      mTvTopic.setCompoundDrawablesWithIntrinsicBounds(
          null, null, null, getDimmedIndicatorDrawable(0.0f));
    } else {
      mTvChannel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      mTvTopic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

      mTvTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getIndicatorDrawable());
      mTvChannel.setCompoundDrawablesWithIntrinsicBounds(
          null, null, null, getDimmedIndicatorDrawable(0.0f));
    }
  }

  @Override
  protected int getLayoutId() {
    return com.prisano.business.R.layout.activity_more;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mClParent.getLayoutParams();
    // A top margin equal to the status bar height pushes the content below it.
    lp.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
    mClParent.setLayoutParams(lp);

    List<Fragment> datas = new ArrayList<>();
    datas.add(new MoreChannelFragment());
    datas.add(new MoreTopicFragment());

    pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), datas);
    mVpMore.setAdapter(pagerAdapter);
    // A limit equal to the page count, here 2, keeps both fragments alive while switching pages.
    mVpMore.setOffscreenPageLimit(datas.size());

    int index = getIntent().getIntExtra("index", 0);
    // Tabs are styled before the listener is added, so the starting page does not depend on
    // onPageSelected firing for this setCurrentItem.
    updateTabs(index);
    mVpMore.setCurrentItem(index);

    addPageListener();
  }

  @OnClick({com.prisano.business.R.id.iv_back, com.prisano.business.R.id.tv_channel, com.prisano.business.R.id.tv_topic})
  public void onClick(View view) {
    int id = view.getId();
    if (id == com.prisano.business.R.id.iv_back) {
      finish();
    } else if (id == com.prisano.business.R.id.tv_channel) {
      // updateTabs is called here as well as from onPageSelected, so the tabs refresh even when
      // the tapped page is already current.
      updateTabs(0);
      mVpMore.setCurrentItem(0);
    } else if (id == com.prisano.business.R.id.tv_topic) {
      updateTabs(1);
      mVpMore.setCurrentItem(1);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    // Keeps the tab styling in step with swipes.
    updateTabs(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {}
}
