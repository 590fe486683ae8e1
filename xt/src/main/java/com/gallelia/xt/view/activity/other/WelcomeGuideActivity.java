/*
 * Full-screen guide shown as a swipeable pager of three image pages with a row of dot indicators
 * below. initViewPager builds the page views and adapter first, and initIndicators then makes one
 * dot per page. The order in onCreate matters because initIndicators reads guidePages. Selecting a
 * page recolours the dots so only the current one has the font_black_light tint. The button stores
 * a flag through SPUtils, opens MainActivity and closes the guide.
 */
package com.gallelia.xt.view.activity.other;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎导航页面
 */
public class WelcomeGuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.at_wel_vp)
    ViewPager mViewPager;
    @BindView(R.id.at_wel_guide_ll_point)
    LinearLayout mLinearLayout;

    /**
     * One dot per page, in the same order as guidePages, so onPageSelected can reach the dot for a
     * position directly.
     */
    private ImageView[] dotViews;
    private List<View> guidePages;
    private ImageView tempDot;
    private int[] guideImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome_guide);
        ButterKnife.bind(this);
        initViewPager();
        initIndicators();
    }

    @OnClick(R.id.at_wel_btn)
    void goNextGuidePage() {
        // finish removes the guide from the back stack, so pressing back in MainActivity does not
        // return here.
        SPUtils.put("first_page_one_3_0_0", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void initIndicators() {
        dotViews = new ImageView[guidePages.size()];
        // Size and side margins come from DpUtil.dp2px(this, 10), while the top and bottom margins
        // of 10 below are raw pixels.
        int dotSize = DpUtil.dp2px(this, 10);
        int dotMargin = DpUtil.dp2px(this, 10);
        // All dots share this one LayoutParams instance.
        LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        dotLayoutParams.setMargins(dotMargin, 10, dotMargin, 10);
        for (int i = 0, size = guidePages.size(); i < size; i++) {
            tempDot = new ImageView(this);
            tempDot.setPadding(30, 0, 30, 0);
            tempDot.setLayoutParams(dotLayoutParams);
            dotViews[i] = tempDot;
            //默认只有第一个小圆点是灰色的
            if (i == 0) {
                tempDot.setBackground(createIndicatorDrawable(R.color.font_black_light));
            } else {
                tempDot.setBackground(createIndicatorDrawable(R.color.bottom_line));
            }
            mLinearLayout.addView(dotViews[i]);
        }
    }

    private void initViewPager() {
        guideImages = new int[]{
                R.drawable.wel_guide_one,
                R.drawable.wel_guide_two,
                R.drawable.wel_guide_three};

        guidePages = new ArrayList<>();
        LinearLayout.LayoutParams pageLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Each drawable becomes a full-size ImageView with the picture as its background, so three
        // ids give three pages.
        for (int i = 0, length = guideImages.length; i < length; i++) {
            ImageView itemView = new ImageView(this);
            itemView.setLayoutParams(pageLayoutParams);
            itemView.setBackgroundResource(guideImages[i]);
            guidePages.add(itemView);
        }

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(guidePages);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 圆点的白色灰色切换
     *
     * @param position position
     */
    @Override
    public void onPageSelected(int position) {
        // The current dot is set again on each pass and every other dot gets bottom_line. For
        // position 2 of 3, dots 0 and 1 get bottom_line and dot 2 gets font_black_light.
        for (int i = 0, length = dotViews.length; i < length; i++) {
            dotViews[position].setBackground(createIndicatorDrawable(R.color.font_black_light));
            if (position != i) {
                dotViews[i].setBackground(createIndicatorDrawable(R.color.bottom_line));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves pre-built page views instead of inflating them. instantiateItem adds the stored view
     * and returns it as the page key, isViewFromObject matches by identity, and destroyItem
     * removes the view from the container while the list keeps it for reuse.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages != null ? pages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View page = pages.get(position);
            container.removeView(page);
        }
    }

    /**
     * Tints the single indicator image with the given colour. Calling mutate after wrap gives this
     * drawable its own state, so tinting one dot does not recolour others loaded from the same
     * resource.
     */
    private Drawable createIndicatorDrawable(@ColorRes int id) {
        Drawable dotDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_guide_point_false);
        dotDrawable = DrawableCompat.wrap(dotDrawable).mutate();
        DrawableCompat.setTint(dotDrawable, ContextCompat.getColor(this, id));
        return dotDrawable;
    }
}
