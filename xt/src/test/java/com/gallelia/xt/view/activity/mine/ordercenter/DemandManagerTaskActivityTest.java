/*
 * Tests DemandManagerTaskActivity, which shows one task and lists its orders in its first
 * fragment. Two tests share assertTaskWithOrders, run once with isService false and once with
 * true, against a small seed: task t1 with two orders, plus one order on t2. Both order routes
 * read the same seeded orders, so either flag should list two. The third test uses the bundled
 * seed server instead. It refuses a sign-up, applies for a refund on it through
 * ApplyRefundActivity, and checks for the error toast and the unchanged stored order.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DemandManagerTaskActivityTest {
    /**
     * Both order routes share this spec, so the project variant and the service variant see the
     * same orders, filtered by the task's infoId.
     */
    private static final String ORDERS = "{\"op\":\"list\",\"collection\":\"orders\",\"where\":{\"infoId\":\"$infoId\"}}";

    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{"
                    + "\"/app3.0.0/app/serviceInfo/getTaskDetailed.do\":{\"op\":\"one\",\"collection\":\"tasks\",\"key\":\"taskInfoId\"},"
                    + "\"/api3.0.0/app/order/getTaskOrderListByInfoId.do\":" + ORDERS + ","
                    + "\"/app3.0.0/app/order/getServiceOrderListByInfoId.do\":" + ORDERS + "}}",
            "tasks.json", "[{\"id\":\"t1\",\"title\":\"Demo song\",\"remark\":\"Needs vocals\",\"leftDay\":3}]",
            "orders.json", "[{\"id\":\"o1\",\"infoId\":\"t1\"},{\"id\":\"o2\",\"infoId\":\"t1\"},{\"id\":\"o3\",\"infoId\":\"t2\"}]");

    /**
     * Builds the screen for task t1 and waits for the header. It checks the title and the
     * remaining-days label built from leftDay 3. It then waits for the first fragment and its
     * adapter, and expects the two orders of t1 but not o3, which belongs to t2.
     */
    private static void assertTaskWithOrders(boolean isService) throws Exception {
        Intent intent = new Intent().putExtra("isService", isService).putExtra("taskId", "t1");
        DemandManagerTaskActivity activity = Robolectric.buildActivity(DemandManagerTaskActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.at_demand_tv_title);
        SeededServer.await(() -> title.getText().length() > 0);
        assertEquals("Demo song", title.getText().toString());
        assertEquals("剩余 3 天", ((TextView) activity.findViewById(R.id.at_demand_tv_complete_day)).getText().toString());

        // The order fragment is not there at once after setup, so the fragment list is polled
        // before index 0 is read.
        SeededServer.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fm_order_sign_all_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void showsTheProjectAndItsOrders() throws Exception {
        assertTaskWithOrders(false);
    }

    @Test
    public void showsTheServiceAndItsSignUps() throws Exception {
        assertTaskWithOrders(true);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRefundOnARefusedSignUpChangesNothing() throws Exception {
        // This test needs the bundled seed rather than the rule's small seed. That server is
        // started here and shut down in the finally block.
        StubServer bundled = SeededServer.startBundledSeed();
        try {
            SPUtils.put("kssoid", "kss-1"); // Demo Singer, whose project 81 has Zhao Writer's new sign-up p1
            DemandManagerTaskActivity activity = Robolectric.buildActivity(DemandManagerTaskActivity.class,
                    new Intent().putExtra("isService", false).putExtra("taskId", "81")).setup().get();
            SeededServer.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
            RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fm_order_sign_all_rv);
            SeededServer.await(() -> list.getChildCount() > 0);
            TextView refuse = list.getChildAt(0).findViewById(R.id.item_fm_order_demand_tv_refuse);
            StubServerRule.tapChild(refuse); // 取消: refuses the sign-up, and the row then offers 申请退款
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SeededServer.await(() -> "申请退款".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.item_fm_order_demand_tv_refuse)).getText()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap at once would be a double tap
            StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_order_demand_tv_refuse));

            // The refund screen is built from the intent the row started; Robolectric does not
            // launch it by itself.
            ApplyRefundActivity refund = Robolectric.buildActivity(ApplyRefundActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            refund.onActivityResult(69, 66, new Intent().putExtra("reason_result", "协商一致"));
            ((EditText) refund.findViewById(R.id.at_apply_et_price_go)).setText("100");
            Taps.tap(refund.findViewById(R.id.at_apply_btn_commit));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Either outcome ends the wait: a finished refund screen or a toast. The toast text
            // then shows which one happened.
            SeededServer.await(() -> refund.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
            assertEquals("订单不存在", ShadowToast.getTextOfLatestToast()); // as for another user's order
            // The order list is read back from the bundled server over HTTP to check that p1 still
            // has statusEnum 108 after the refund was turned down.
            String stored = new Scanner(new URL(bundled.getBaseUrl() + "/api3.0.0/app/order/getTaskOrderListByInfoId.do?infoId=81").openStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(stored, stored.contains("\"orderId\":\"p1\"") && stored.contains("\"statusEnum\":108"));
        } finally {
            // The finally block finishes requests and stops the bundled server even when an
            // assertion above fails.
            SeededServer.finishRequests();
            bundled.stop();
        }
    }
}
