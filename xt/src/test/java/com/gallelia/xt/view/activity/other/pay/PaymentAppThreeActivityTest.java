/*
 * Checks the two ways out of PaymentAppThreeActivity. With voucherType 100 the receipt row
 * at_payment_app_rl is shown with 代金券 and the price, and its button finishes with result code 300.
 * Without voucherType and with a recordUrl the row stays hidden, and back finishes with
 * RESULT_CANCELED.
 */
package com.gallelia.xt.view.activity.other.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentAppThreeActivityTest {
    @Test
    public void aVoucherPaidRecordShowsItsReceiptAndReportsItDone() {
        // payPrice is a String extra here, unlike the double given to PayCompleteActivity; the
        // price row shows it as given, so 80 becomes ￥80.
        Intent intent = new Intent().putExtra("voucherType", 100).putExtra("tradeNo", "T-9").putExtra("payPrice", "80");
        PaymentAppThreeActivity activity = Robolectric.buildActivity(PaymentAppThreeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.at_payment_app_rl).getVisibility());
        assertEquals("代金券", ((SuperTextView) activity.findViewById(R.id.at_pay_complete_stv_method)).getRightString());
        assertEquals("￥80", ((SuperTextView) activity.findViewById(R.id.at_pay_complete_stv_price)).getRightString());

        Taps.tap(activity.findViewById(R.id.at_pay_complete_btn));
        assertTrue(activity.isFinishing());
        assertEquals(300, shadowOf(activity).getResultCode());
    }

    @Test
    public void backWithoutPayingReportsNoPayment() {
        Intent intent = new Intent().putExtra("tradeNo", "T-9").putExtra("payPrice", "80").putExtra("recordUrl", "https://x.example/pay");
        PaymentAppThreeActivity activity = Robolectric.buildActivity(PaymentAppThreeActivity.class, intent).setup().get();
        // With no voucherType extra the receipt row is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.at_payment_app_rl).getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back leaves the default RESULT_CANCELED as the result the caller sees.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
