/*
 * Moves the activity's mVpList to each newly selected page position, so mVpList keeps the same
 * index.
 */
package com.prisano.biz.ui.activity;

import androidx.viewpager.widget.ViewPager;

class CoverGameRankingPageListener extends ViewPager.SimpleOnPageChangeListener {
    final CoverGameRankingActivity activity;

    CoverGameRankingPageListener(CoverGameRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The false argument skips the smooth-scroll animation.
        this.activity.mVpList.setCurrentItem(position, false);
    }
}
