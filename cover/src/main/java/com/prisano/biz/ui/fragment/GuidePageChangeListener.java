package com.prisano.biz.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import com.prisano.business.R;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GuideFragment fragment;

    GuidePageChangeListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 check the left, middle and right indicator. Any later position
        // leaves the check unchanged.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    this.fragment.mLlPoint.check(R.id.cl_right);
                }
            } else {
                this.fragment.mLlPoint.check(R.id.cl_middle);
            }
        } else {
            this.fragment.mLlPoint.check(R.id.cl_left);
        }

        // the button shows only on the last page
        GuideFragment guideFragment = this.fragment;
        // 0 is View.VISIBLE and 8 is View.GONE. With three guide images, only position 2 shows the
        // button.
        guideFragment.mBtnGuide.setVisibility(position == guideFragment.guideImages.length - 1 ? 0 : 8);
    }
}
