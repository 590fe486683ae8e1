/*
 * Opens project order o1, whose status 100 offers 取消 and 支付, and follows the recruiting of its
 * taker through to the payment screen. Tapping 支付 first asks for a confirmation that names the
 * taker, and its positive button calls the accept route. Only after that request completes is the
 * payment activity started, carrying the order's ids, title, salary and code. A second instance of
 * the activity then reloads the same stored order to check the buttons again.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.other.pay.MethodPaymentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YueProjectOrderActivityTest {
    /**
     * The accept route writes status 100 into the first section's dataList through a dotted path,
     * so the stored order keeps its unpaid status after 接单.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/app3.0.0/app/order/getTaskOrderInfoByTaskId.do\":{\"op\":\"one\",\"collection\":\"orders\",\"key\":\"orderId\"},"
                    + "\"/app3.0.0/app/taskMe/acceptTaskOrder.do\":{\"op\":\"update\",\"collection\":\"orders\",\"key\":\"taskOrderId\",\"store\":[],"
                    + "\"set\":{\"result.0.dataList.status\":100}}}}",
            "orders.json", "[{\"id\":\"o1\",\"result\":[{\"topFlag\":\"订单状态\",\"dataList\":{\"status\":100,\"orderCustomerId\":\"u1\","
                    + "\"infoCustomerId\":\"c2\",\"nickName\":\"Lin\",\"title\":\"Demo song\",\"salary\":\"300\",\"taskInfoId\":\"t1\",\"orderCode\":\"PO1\"}},"
                    + "{\"topFlag\":\"接单信息\",\"dataList\":{\"nickName\":\"Lin\"}}]}]");

    @Test
    public void theCustomerRecruitsTheTakerAndGoesOnToPayTheSalary() throws Exception {
        YueProjectOrderActivity activity = Robolectric.buildActivity(YueProjectOrderActivity.class,
                new Intent().putExtra("orderId", "o1")).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_order_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(2, adapter.getData().size());
        TextView pay = activity.findViewById(R.id.at_yue_order_tv_four);
        assertEquals("支付", pay.getText().toString());
        assertEquals("取消", ((TextView) activity.findViewById(R.id.at_yue_order_tv_three)).getText().toString());

        Taps.tap(pay);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation message takes the nickName Lin from the order data.
        assertEquals("确定要招募 Lin 吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted to the main thread before the test waits for the
        // asynchronous accept request to start the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        SeededServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MethodPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("taskOrderId"));
        assertEquals("t1", next.getStringExtra("taskId"));
        assertEquals("Demo song", next.getStringExtra("body"));
        // fee is the salary string "300" read as a double; the default 0 would appear if the extra
        // were missing.
        assertEquals(300.0, next.getDoubleExtra("fee", 0), 0);
        assertEquals("PO1", next.getStringExtra("orderCode"));

        // reopened after 接单 (the pay stand-ins leave it unpaid), the details still offer 支付
        YueProjectOrderActivity again = Robolectric.buildActivity(YueProjectOrderActivity.class,
                new Intent().putExtra("orderId", "o1")).setup().get();
        TextView payAgain = again.findViewById(R.id.at_yue_order_tv_four);
        // Waits on non-empty button text rather than adapter data, because the labels are set only
        // after the reload arrives.
        SeededServer.await(() -> payAgain.getText().length() > 0);
        assertEquals("私信 取消 支付", ((TextView) again.findViewById(R.id.at_yue_order_tv_tow)).getText() + " "
                + ((TextView) again.findViewById(R.id.at_yue_order_tv_three)).getText() + " " + payAgain.getText());
    }
}
