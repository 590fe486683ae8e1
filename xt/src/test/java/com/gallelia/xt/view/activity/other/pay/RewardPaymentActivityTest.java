/*
 * Checks RewardPaymentActivity's Alipay path. The order comes from the server's appAliPayDownload
 * route, the payment is then refused, and the screen stays open with no buyDialogFragment. A later
 * cancel result, passed straight to onActivityResult with request code 10, shows 取消支付 and likewise
 * leaves the screen open.
 */
package com.gallelia.xt.view.activity.other.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardPaymentActivityTest {
    /**
     * The only route adds the request to the empty payOrders collection and replies with the new
     * record's id.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{\"/thirdPay/appAliPayDownload/index\":{\"op\":\"add\",\"collection\":\"payOrders\"}}}",
            "payOrders.json", "[]");

    @Test
    public void alipayGetsTheOrderFromTheServerAndItsRefusalLeavesTheOrderUnpaid() throws Exception {
        RewardPaymentActivity activity = Robolectric.buildActivity(RewardPaymentActivity.class, new Intent().putExtra("orderId", "T1")).setup().get();
        assertEquals("支付方式", ((android.widget.TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());

        Taps.tap(activity.findViewById(R.id.at_about_tv_pay_wechat));
        Taps.tap(activity.findViewById(R.id.at_about_tv_pay_alipay));
        // Waits for any toast at all; the assertion below then pins it to the refusal memo.
        SeededServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The SDK refuses a payment asked for within 3 s of boot (its double-request guard); the handler shows its memo.
        assertEquals("重复请求", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No buy dialog is left behind after the refusal.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("buyDialogFragment"));

        activity.onActivityResult(10, 0, new Intent().putExtra("pay_result", "cancel"));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
