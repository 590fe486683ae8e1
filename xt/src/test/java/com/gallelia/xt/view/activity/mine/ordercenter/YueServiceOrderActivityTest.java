/*
 * Opens service orders on the detail screen and checks which actions it offers for each status and
 * what it passes on. Order o1 (status 103) offers 放款 and 申请退款, and order o2 (status 101) offers
 * 支付. A third test runs against a separate server started from the bundled seed, cancels an order
 * and then reads its payment section.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.other.pay.MethodPaymentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class YueServiceOrderActivityTest {
    /**
     * Only one route is served, under the /mainApp3.0.0 prefix, and it looks up a whole order by
     * orderId. o1's 放款信息 section holds a total of 500, with 200 already paid out and 300 not yet
     * paid.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/mainApp3.0.0/app/order/getServiceOrderInfoAcceptById.do\":"
                    + "{\"op\":\"one\",\"collection\":\"orders\",\"key\":\"orderId\"}}}",
            "orders.json", "[{\"id\":\"o1\",\"result\":[{\"topFlag\":\"订单状态\",\"dataList\":{\"status\":103,\"orderCustomerId\":\"u1\","
                    + "\"infoCustomerId\":\"c2\",\"nickName\":\"Lin\",\"title\":\"Mixing\"}},"
                    + "{\"topFlag\":\"放款信息\",\"dataList\":{\"notMadePrice\":\"300\",\"orderTotalPrice\":\"500\",\"hasMadePrice\":\"200\"}}]},"
                    + "{\"id\":\"o2\",\"result\":[{\"topFlag\":\"订单状态\",\"dataList\":{\"status\":101,\"orderCustomerId\":\"u1\","
                    + "\"infoCustomerId\":\"c2\",\"nickName\":\"Lin\",\"title\":\"Mixing\",\"salary\":\"500\",\"taskInfoId\":\"s1\",\"orderCode\":\"SO2\"}}]}]");

    @Test
    public void aConsumerReleasesPaymentOrAsksARefundOfWhatIsLeft() throws Exception {
        ActivityController<YueServiceOrderActivity> controller = Robolectric.buildActivity(YueServiceOrderActivity.class,
                new Intent().putExtra("orderId", "o1")).setup();
        YueServiceOrderActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.at_yue_order_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(2, adapter.getData().size());
        TextView release = activity.findViewById(R.id.at_yue_order_tv_four);
        TextView refund = activity.findViewById(R.id.at_yue_order_tv_three);
        assertEquals("放款", release.getText().toString());
        assertEquals("申请退款", refund.getText().toString());

        // getNextStartedActivity removes the intent it returns, so the refund tap below is checked
        // against its own launch and not against the release one.
        Taps.tap(release);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("orderId"));

        Taps.tap(refund);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), next.getComponent().getClassName());
        // refundSalary is the unpaid amount notMadePrice, 300, which is 500 minus the 200 already
        // released, not the order total.
        assertEquals("300", next.getStringExtra("refundSalary"));
        controller.destroy(); // leaves EventBus, so a later test's refresh event does not reload it
    }

    @Test
    public void aDemanderPaysAnUnpaidOrderWithItsOrderCode() throws Exception {
        ActivityController<YueServiceOrderActivity> controller = Robolectric.buildActivity(YueServiceOrderActivity.class,
                new Intent().putExtra("orderId", "o2")).setup();
        YueServiceOrderActivity activity = controller.get();
        TextView pay = activity.findViewById(R.id.at_yue_order_tv_four);
        // contentEquals compares the CharSequence label directly, and the wait covers the
        // asynchronous load before the tap.
        SeededServer.await(() -> "支付".contentEquals(pay.getText()));

        Taps.tap(pay);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MethodPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o2", next.getStringExtra("taskOrderId"));
        // The pay screen receives the order's orderCode SO2 along with its id.
        assertEquals("SO2", next.getStringExtra("orderCode"));
        controller.destroy(); // leaves EventBus, so a later test's refresh event does not reload it
    }

    @Test
    public void aCancelledOrdersPaymentLineNoLongerReadsPending() throws Exception {
        // A second stub server loaded with the bundled seed is started next to the rule's server,
        // and the finally block stops it.
        StubServer bundled = SeededServer.startBundledSeed();
        try {
            SPUtils.put("kssoid", "kss-2"); // Lin Band, the buyer of service order v1
            ActivityController<YueServiceOrderActivity> controller = Robolectric.buildActivity(YueServiceOrderActivity.class,
                    new Intent().putExtra("orderId", "v1")).setup();
            YueServiceOrderActivity activity = controller.get();
            TextView cancel = activity.findViewById(R.id.at_yue_order_tv_four);
            // For this buyer the fourth slot first reads 取消. After the tap it is waited on until
            // it reads 私信, which shows that the cancel has been applied.
            SeededServer.await(() -> "取消".contentEquals(cancel.getText()));
            Taps.tap(cancel);
            RecyclerView list = activity.findViewById(R.id.at_yue_order_rv);
            SeededServer.await(() -> "私信".contentEquals(cancel.getText()));
            list.scrollToPosition(2); // the user scrolls down to 放款信息
            // Idling lets the scroll lay out row 2, so that findViewHolderForAdapterPosition
            // returns its holder instead of null.
            shadowOf(Looper.getMainLooper()).idle();
            View payment = list.findViewHolderForAdapterPosition(2).itemView;
            assertEquals("放款信息", ((TextView) payment.findViewById(R.id.item_yue_order_tv_title)).getText().toString());
            // Only the first line of the content is checked, and for a cancelled order it must
            // read 已取消.
            assertEquals("已取消", ((TextView) payment.findViewById(R.id.item_yue_order_tv_content)).getText().toString().split("\\n")[0]);
            controller.destroy(); // leaves EventBus, so a later test's refresh event does not reload it
        } finally {
            // Runs whether or not the assertions pass, so a failing check does not leave the
            // bundled server running.
            SeededServer.finishRequests();
            bundled.stop();
        }
    }
}
