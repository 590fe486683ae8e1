/*
 * Tests the voucher picker against a seeded fake server. The voucher-list route returns paged rows
 * from a two-row collection, filtered on the status parameter each tab sends. One test checks that
 * the picker holds three tab fragments and that the header button returns an empty price. The
 * other waits for the first tab to load and taps its row, which returns that voucher's price and
 * code as the activity result.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    /**
     * The route filters vouchers whose status equals the request's status parameter. V1 has status
     * 100 and V0 has status 300, so a tab's list shows only the vouchers with its status.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{\"/app3.0.0/app/customerWallet/getVoucherList.do\":"
                    + "{\"op\":\"list\",\"collection\":\"vouchers\",\"where\":{\"status\":\"$status\"}}}}",
            "vouchers.json", "[{\"voucherCode\":\"V1\",\"couponPrice\":\"20\",\"couponName\":\"备案代金券\",\"status\":\"100\"},"
                    + "{\"voucherCode\":\"V0\",\"couponPrice\":\"5\",\"couponName\":\"旧券\",\"status\":\"300\"}]");

    @Test
    public void showsTheThreeVoucherTabsAndCanPayWithoutAVoucher() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent().putExtra("voucherPrice", "20")).setup().get();
        // One fragment per voucher tab, so the fragment manager holds exactly three.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());

        // The right header button means paying without a voucher. It finishes with result code 200
        // and an empty couponPrice, not a missing one.
        Taps.tap(activity.findViewById(R.id.base_tv_right));
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("couponPrice"));
    }

    @Test
    public void pickingAnUnusedVoucherReturnsItsPriceAndCode() throws Exception {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent().putExtra("voucherPrice", "")).setup().get();
        // The first fragment's list is the tab whose request matches V1, since its price 20 is
        // what appears there.
        RecyclerView unused = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.layout_list_view);
        // Rows load asynchronously, so the wait holds until a row exists and its price view is
        // bound; checking the child count alone could find an unbound row.
        SeededServer.await(() -> unused.getChildCount() > 0 && unused.findViewById(R.id.item_coupon_tv_price) != null);
        assertEquals("￥20", ((TextView) unused.findViewById(R.id.item_coupon_tv_price)).getText().toString());

        // Tapping row 0 returns result 200 with the voucher's raw price "20" (not the "￥20" label)
        // and its code "V1".
        StubServerRule.tapRow(unused, 0);
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("20", shadowOf(activity).getResultIntent().getStringExtra("couponPrice"));
        assertEquals("V1", shadowOf(activity).getResultIntent().getStringExtra("voucherCode"));
    }
}
