package com.gallelia.xt.view.activity.mine.assetcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    @Test
    public void showsTheThreeVoucherTabsAndCanPayWithoutAVoucher() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent().putExtra("voucherPrice", "20")).setup().get();
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());

        Taps.tap(activity.findViewById(R.id.base_tv_right));
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("couponPrice"));
    }
}
