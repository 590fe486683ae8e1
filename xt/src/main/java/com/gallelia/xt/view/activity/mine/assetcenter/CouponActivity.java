/*
 * Shows coupons in three tabs, labelled unused, used and expired, each backed by a CouponFragment
 * created with the code 100, 200 or 300. When opened with a non-empty "voucherPrice" extra, a
 * right-hand action is added. That action returns an empty "couponPrice" under result code 200 and
 * closes the screen.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.base.SlidingTabPagerAdapter;
import com.gallelia.xt.view.fragment.mine.CouponFragment;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseActivity {
    @BindView(R.id.base_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.base_tabs)
    SlidingTabLayout mTabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_tab_viewpager);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_coupon);
        Bundle extras = getIntent().getExtras();
        // With no extras or an empty voucherPrice, no right action is added and the screen only
        // lists coupons.
        if (extras != null && !TextUtils.isEmpty(extras.getString("voucherPrice"))) {
            setRightText("不使用代金券", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("couponPrice", "");
                    intent.putExtras(bundle);
                    // The result code is 200, not RESULT_OK, so the caller must check for 200 in
                    // onActivityResult.
                    CouponActivity.this.setResult(200, intent);
                    CouponActivity.this.finish();
                }
            });
        }
        setupTabs();
    }

    private void setupTabs() {
        SlidingTabPagerAdapter adapter = new SlidingTabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(CouponFragment.newInstance(100), "未使用");
        adapter.addFragment(CouponFragment.newInstance(200), "已使用");
        adapter.addFragment(CouponFragment.newInstance(300), "已失效");
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 are
        // both retained.
        mViewPager.setOffscreenPageLimit(2);//限制左右对象保存个数
        mTabLayout.setViewPager(mViewPager);
        // Selecting tab 0 explicitly makes the tab indicator match the first page.
        mTabLayout.onPageSelected(0);
    }
}
