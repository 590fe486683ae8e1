/*
 * Drives MainHomeFragment's pager from tab selection, refusing tab 0 to logged-out users by
 * selecting tab 1, moving the pager there, resetting tab 0 after a delay and opening login.
 */
package com.prisano.biz.ui.fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.MyTabLayout;

class MainHomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainHomeFragment homeFragment;

    MainHomeTabSelectedListener(MainHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // the first tab needs a signed-in user; otherwise stay on the second one
        if (tab.getPosition() == 0 && !UserSession.getInstance().isLoggedIn()) {
            // Selecting tab 1 calls this listener again with position 1, whose else branch already
            // moves the pager, so the next call repeats that.
            this.homeFragment.mTabLayout.getTabAt(1).select();
            this.homeFragment.mViewPager.setCurrentItem(1);
            // Deferred 100 ms on the tab layout's queue, so setUnselected on tab 0 runs after the
            // selection changes above are handled.
            this.homeFragment.mTabLayout.postDelayed(() -> {
                MyTabLayout tabLayout = this.homeFragment.mTabLayout;
                tabLayout.setUnselected(tabLayout.getTabAt(0));
            }, 100L);
            ActivityNavigator.openLogin((AppCompatActivity)this.homeFragment.getContext());
        } else {
            this.homeFragment.mViewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
