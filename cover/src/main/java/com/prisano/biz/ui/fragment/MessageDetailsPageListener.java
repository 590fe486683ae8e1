/*
 * Forwards every page the ViewPager selects to MessageDetailsFragment.selectTab with the same
 * position, keeping its tabs in step with swipes.
 */
package com.prisano.biz.ui.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * 消息详情页面切换监听器
 */
class MessageDetailsPageListener extends ViewPager.SimpleOnPageChangeListener {
    final MessageDetailsFragment fragment;

    MessageDetailsPageListener(MessageDetailsFragment msgDetailsFragment) {
        this.fragment = msgDetailsFragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }
}
