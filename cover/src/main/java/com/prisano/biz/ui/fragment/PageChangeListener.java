/*
 * Pager-to-tab half of a two-way sync; only onPageSelected acts, and the scroll callbacks do
 * nothing.
 */
package com.prisano.biz.ui.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Selects the tab of CoverMvSelectFragment for the page turned to.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CoverMvSelectFragment fragment;

    PageChangeListener(CoverMvSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt gives null for a position with no tab, so the pager must not have more pages
        // than the strip has tabs.
        fragment.mTabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
