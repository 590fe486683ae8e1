package com.prisano.biz.ui.activity;

import androidx.viewpager.widget.ViewPager;

class CoverGameRankingPageListener extends ViewPager.SimpleOnPageChangeListener {
    final CoverGameRankingActivity activity;

    CoverGameRankingPageListener(CoverGameRankingActivity paramCoverGameRankingActivity) {
        this.activity = paramCoverGameRankingActivity;
    }

    @Override
    public void onPageSelected(int paramInt) {
        // Moves mVpList to the selected index at once, with no scroll animation.
        this.activity.mVpList.setCurrentItem(paramInt, false);
    }
}
