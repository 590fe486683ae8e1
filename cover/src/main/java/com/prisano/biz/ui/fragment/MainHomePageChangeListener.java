/*
 * Keeps MainHomeFragment's tabs in step with its pager and guards page 0 behind login: selecting
 * it while logged out moves pager and tab to index 1 and opens login; other pages just select
 * their tab.
 */
package com.prisano.biz.ui.fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.prisano.biz.common.UserSession;
import com.prisano.biz.util.ActivityNavigator;

class MainHomePageChangeListener implements ViewPager.OnPageChangeListener {
    final MainHomeFragment homeFragment;

    MainHomePageChangeListener(MainHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0 && !UserSession.getInstance().isLoggedIn()) {
            this.homeFragment.mViewPager.setCurrentItem(1);
            this.homeFragment.mTabLayout.getTabAt(1).select();
            // The fragment's context must be an AppCompatActivity or this cast throws.
            ActivityNavigator.openLogin((AppCompatActivity)this.homeFragment.getContext());
        } else {
            this.homeFragment.mTabLayout.getTabAt(position).select();
        }
    }
}
