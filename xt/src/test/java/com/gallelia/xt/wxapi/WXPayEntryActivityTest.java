/*
 * Feeds WXPayEntryActivity built payment responses through onResp and checks how it handles each
 * result code. Code 0 shows the order number and price read from stored preferences. Code -2 shows
 * a cancel toast and finishes the activity. Code -3 leaves the page open until back is pressed.
 */
package com.gallelia.xt.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Builds a response whose getType is fixed at 5 and whose errCode is the given code, the field
     * the tests vary.
     */
    private static BaseResp resp(int code) {
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return 5;
            }
        };
        resp.errCode = code;
        return resp;
    }

    @Test
    public void paidResultShowsTheStoredOrderAndCancelledOneCloses() {
        // Stored before the activity is built, and read back on the paid screen.
        SPUtils.put("gradeId", "G-100");
        SPUtils.put("payPrice", "12.00");
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        paid.onResp(resp(0));
        assertEquals("G-100", ((SuperTextView) paid.findViewById(R.id.at_pay_complete_stv_number)).getRightString());
        // The price is shown with a ￥ prefix in front of the stored value.
        assertEquals("￥12.00", ((SuperTextView) paid.findViewById(R.id.at_pay_complete_stv_price)).getRightString());

        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // A fresh activity, so the paid screen above does not affect the cancel case.
        cancelled.onResp(resp(-2));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void backAfterAResultWithAnotherCodeClosesThePage() {
        WXPayEntryActivity other = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Code -3 matches neither the paid nor the cancelled case, so only back closes the page.
        other.onResp(resp(-3));
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
