/*
 * Tab-to-pager half of a two-way sync; only a new selection moves the pager, while unselect and
 * reselect do nothing.
 */
package com.prisano.biz.ui.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Turns the pager of CoverMvSelectFragment to the selected tab.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final CoverMvSelectFragment fragment;

    TabSelectedListener(CoverMvSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used directly as the page index, so tab order must match page order.
        fragment.mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
