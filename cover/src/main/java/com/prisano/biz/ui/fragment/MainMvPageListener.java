/*
 * Moves the two-state page indicator of MainMvFragment as the paged grid changes page: page 0
 * checks cl_left, any other index checks cl_right, and scroll callbacks are ignored.
 */
package com.prisano.biz.ui.fragment;

import com.prisano.biz.widget.PagerGridLayoutManager;
import com.prisano.business.R;

/**
 * 首页视频分页监听器，切换页码指示点
 */
class MainMvPageListener implements PagerGridLayoutManager.PageChangeListener {
    final MainMvFragment fragment;

    MainMvPageListener(MainMvFragment mainMvFragment) {
        this.fragment = mainMvFragment;
    }

    @Override
    public void onPageSelected(int index) {
        if (index == 0) {
            fragment.mLlPoint.check(R.id.cl_left);
        } else {
            fragment.mLlPoint.check(R.id.cl_right);
        }
    }

    @Override
    public void onPageScrolled(int index) {
    }
}
