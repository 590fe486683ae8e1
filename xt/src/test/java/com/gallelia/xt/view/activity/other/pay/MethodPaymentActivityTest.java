/*
 * Tests MethodPaymentActivity's UnionPay and WeChat paths against a seeded server whose payOrders
 * collection starts empty. For UnionPay the order request alone starts nothing; the test then
 * feeds results to onActivityResult with request code 10, where cancel only shows a toast and
 * success opens PayCompleteActivity. The WeChat route is set to refuse, while its by entry turns a
 * request whose fee is 1999 into an add, and 1999 is the test's fee of 19.99 in cents.
 */
package com.gallelia.xt.view.activity.other.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;

import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MethodPaymentActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{\"/pay/unionpayPhonePay/pay\":{\"op\":\"add\",\"collection\":\"payOrders\"},"
                    + "\"/pay/WxAppPay/pay\":{\"op\":\"refuse\",\"collection\":\"payOrders\",\"reply\":\"record\",\"set\":{\"prepay_id\":\"wx1\"},\"by\":{\"fee\":{\"1999\":{\"op\":\"add\"}}}}}}",
            "payOrders.json", "[]");

    @Test
    public void unionPayLeavesTheOrderUnpaidUntilThePluginReportsSuccess() throws Exception {
        Intent intent = new Intent().putExtra("taskId", "t1").putExtra("orderCode", "o1").putExtra("fee", 12.5);
        MethodPaymentActivity activity = Robolectric.buildActivity(MethodPaymentActivity.class, intent).setup().get();

        Taps.tap(activity.findViewById(R.id.at_about_tv_pay_union));
        // A bounded wait with a condition that never holds, so the order request can come back
        // before checking that nothing was started.
        SeededServer.await(() -> false, 100);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The payment plugin's answer is handed in directly: request code 10 and a pay_result
        // extra, here cancel.
        activity.onActivityResult(10, 0, new Intent().putExtra("pay_result", "cancel"));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onActivityResult(10, 0, new Intent().putExtra("pay_result", "success"));
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayCompleteActivity.class.getName(), done.getComponent().getClassName());
        // payName 3 marks the UnionPay path, and gradeId carries the orderCode extra o1.
        assertEquals(3, done.getIntExtra("payName", 0));
        assertEquals("o1", done.getStringExtra("gradeId"));
    }

    @Test
    public void weChatIsAskedForTheWholeFeeInCents() throws Exception {
        Intent intent = new Intent().putExtra("taskId", "t2").putExtra("orderCode", "o2").putExtra("fee", 19.99);
        MethodPaymentActivity activity = Robolectric.buildActivity(MethodPaymentActivity.class, intent).setup().get();
        Taps.tap(activity.findViewById(R.id.at_about_tv_pay_wechat));
        // gradeId o2 showing up in SPUtils is what the test takes as the sign that the fee-1999
        // request was added rather than refused.
        SeededServer.await(() -> "o2".equals(SPUtils.get("gradeId", "")));
        assertEquals("o2", SPUtils.get("gradeId", ""));
    }
}
