/*
 * Keeps GuideFragment's page indicator and start button in step with the pager: positions 0 to 2
 * check the left, middle or right indicator, while button visibility follows guideImages.length.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.prisano.business.R;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GuideFragment fragment;

    GuidePageChangeListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Any position above 2 leaves the indicator as it was, since only three ids are handled.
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
        // With three guide images, only position 2 shows the button.
        this.fragment.mBtnGuide.setVisibility(position == this.fragment.guideImages.length - 1 ? View.VISIBLE : View.GONE);
    }
}
