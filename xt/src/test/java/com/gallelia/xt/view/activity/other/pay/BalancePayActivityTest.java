/*
 * Checks that BalancePayActivity pays an order only when the entered code matches the seeded
 * record. The supplyPay route updates a codes row, and its where clause names phone, code and
 * payOrderId; the one seeded row holds 13800000000, 2468 and po1. So the wrong code 1111 finds no
 * row and the activity stays open, while 2468 matches and the activity finishes with result 200.
 */
package com.gallelia.xt.view.activity.other.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalancePayActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{\"/pay/wallet/supplyPay\":{\"op\":\"update\",\"collection\":\"codes\","
                    + "\"where\":{\"phone\":\"$phone\",\"code\":\"$code\",\"payOrderId\":\"$payOrderId\"}}}}",
            "codes.json", "[{\"phone\":\"13800000000\",\"code\":\"2468\",\"payOrderId\":\"po1\",\"id\":\"pay1\"}]");

    @Test
    public void aWrongCodeLeavesTheOrderUnpaidAndTheRightOneFinishes() throws Exception {
        // The stored phone must equal the seeded row's phone, or even the right code would match
        // nothing.
        SPUtils.put("phone", "13800000000");
        BalancePayActivity activity = Robolectric.buildActivity(BalancePayActivity.class,
                new Intent().putExtra("payOrderId", "po1").putExtra("price", 12.5)).setup().get();
        // The price extra 12.5 is shown inside the pay button's text.
        assertEquals("确认支付（￥12.5）", ((Button) activity.findViewById(R.id.at_balance_btn_pay)).getText().toString());

        EditText code = activity.findViewById(R.id.at_balance_et_code);
        code.setText("1111");
        Taps.tap(activity.findViewById(R.id.at_balance_btn_pay));
        // Waits out the bound of 100 with a condition that never holds, giving the wrong-code
        // request time to come back before asserting the activity is still open.
        SeededServer.await(() -> false, 100);
        assertFalse(activity.isFinishing());

        code.setText("2468");
        Taps.tap(activity.findViewById(R.id.at_balance_btn_pay));
        SeededServer.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // A successful payment hands result code 200 back to the caller.
        assertEquals(200, shadowOf(activity).getResultCode());
    }
}
