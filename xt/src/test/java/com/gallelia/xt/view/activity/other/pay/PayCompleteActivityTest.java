/*
 * Opens PayCompleteActivity with a price, order number, event flag and payName 4, then checks that
 * its three SuperTextView rows show 余额 as the method, G-100 as the number and ￥12.5 as the price.
 * Everything shown comes from the intent extras, so no server is needed. The last step checks that
 * the button closes the screen.
 */
package com.gallelia.xt.view.activity.other.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayCompleteActivityTest {
    @Test
    public void showsTheBalancePaymentAndCloses() {
        Intent intent = new Intent().putExtra("payPrice", 12.5).putExtra("gradeId", "G-100")
                .putExtra("eventFlag", "serviceEvent").putExtra("payName", 4);
        PayCompleteActivity activity = Robolectric.buildActivity(PayCompleteActivity.class, intent).setup().get();
        assertEquals("余额", ((SuperTextView) activity.findViewById(R.id.at_pay_complete_stv_method)).getRightString());
        assertEquals("G-100", ((SuperTextView) activity.findViewById(R.id.at_pay_complete_stv_number)).getRightString());
        assertEquals("￥12.5", ((SuperTextView) activity.findViewById(R.id.at_pay_complete_stv_price)).getRightString());

        // The finish button closes the screen with no further step.
        Taps.tap(activity.findViewById(R.id.at_pay_complete_btn));
        assertTrue(activity.isFinishing());
    }
}
