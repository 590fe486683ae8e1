/*
 * Opens the sign-up screen for service s1 and takes a sign-up order through its states against a
 * stub server whose update routes rewrite the stored order. open() passes the service as a
 * serialized bean, and the first fragment lists the orders whose infoId matches it. Each row's
 * buttons follow the order's statusEnum: 100 offers a price change, refuse and confirm; confirming
 * sets 101 and turns the confirm slot into 取消; cancelling sets 108 and stores the chosen reason.
 * Rows are fetched from the list again after each await rather than kept, since a reload may
 * rebind them.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.DemandManagerBean;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerSignUpActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"write\":{\"reply\":\"id\"},\"routes\":{\"/app3.0.0/app/order/getServiceOrderListByInfoId.do\":"
                    + "{\"op\":\"list\",\"collection\":\"orders\",\"where\":{\"infoId\":\"$infoId\"}},"
                    + "\"/app3.0.0/app/ServiceMe/changeOrderSalary.do\":{\"op\":\"update\",\"collection\":\"orders\",\"key\":\"taskOrderId\",\"store\":[\"salary\"]},"
                    + "\"/app3.0.0/app/ServiceMe/acceptTaskOrder.do\":{\"op\":\"update\",\"collection\":\"orders\",\"key\":\"taskOrderId\",\"store\":[],\"set\":{\"statusEnum\":101}},"
                    + "\"/app3.0.0/app/serviceOrder/cancelOrder.do\":{\"op\":\"update\",\"collection\":\"orders\",\"key\":\"orderId\",\"store\":[\"message\"],\"set\":{\"statusEnum\":108}}}}",
            "orders.json", "[{\"id\":\"o1\",\"orderId\":\"o1\",\"infoId\":\"s1\",\"nickName\":\"Lin\",\"salary\":\"300\",\"statusEnum\":100},{\"id\":\"o2\",\"infoId\":\"s9\"}]");

    /**
     * The bean's id s1 is the infoId that the list request filters on, and its sign-up end lies
     * far in the future.
     */
    private static ServiceManagerSignUpActivity open() {
        DemandManagerBean bean = new Gson().fromJson(
                "{\"id\":\"s1\",\"title\":\"Mixing\",\"leftDay\":5,\"signUpEndTime\":\"2500-01-01 00:00:00\"}", DemandManagerBean.class);
        return Robolectric.buildActivity(ServiceManagerSignUpActivity.class, new Intent().putExtra("beanInfo", bean)).setup().get();
    }

    /**
     * Reads a label as the user sees it: a view that is not VISIBLE yields "", so joined labels
     * leave out hidden buttons, and an empty result means that button is hidden.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void showsTheServiceAndItsSignUps() throws Exception {
        ServiceManagerSignUpActivity activity = open();
        assertEquals("Mixing", ((TextView) activity.findViewById(R.id.at_service_manager_tv_title)).getText().toString());
        // The day label is expected to read 长期 for this bean, even though the bean carries leftDay
        // 5.
        assertEquals("长期", ((TextView) activity.findViewById(R.id.at_service_manager_tv_day)).getText().toString());

        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fm_order_sign_all_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        // Exactly one row, because o2 belongs to service s9 and only o1 has infoId s1.
        assertEquals(1, adapter.getData().size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aNewOrdersButtonsChangeItsPriceAndConfirmIt() throws Exception {
        RecyclerView list = open().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fm_order_sign_all_rv);
        SeededServer.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        // In this state the view ids do not match the labels they carry: the chat slot shows 改价,
        // the more slot shows 私信 and the agree_refund slot shows 确定价格.
        assertEquals("改价 私信 拒绝 确定价格", text(row, R.id.item_fm_order_demand_tv_chat) + " " + text(row, R.id.item_fm_order_demand_tv_more)
                + " " + text(row, R.id.item_fm_order_demand_tv_refuse) + " " + text(row, R.id.item_fm_order_demand_tv_agree_refund));

        // The price dialog's positive button sends 450 through the salary route, and the first row
        // is re-read until its price shows ￥450.
        StubServerRule.tapChild(row.findViewById(R.id.item_fm_order_demand_tv_chat));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_et_price)).setText("450");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SeededServer.await(() -> "￥450".equals(text(list.getChildAt(0), R.id.item_fm_order_demand_tv_price)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap at once would be a double tap
        // Confirming the price moves o1 to statusEnum 101. After that the same slot offers 取消, the
        // price stays at 450 and refuse is hidden.
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_order_demand_tv_agree_refund));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SeededServer.await(() -> "取消".equals(text(list.getChildAt(0), R.id.item_fm_order_demand_tv_agree_refund)));
        assertEquals("￥450", text(list.getChildAt(0), R.id.item_fm_order_demand_tv_price));
        assertEquals("", text(list.getChildAt(0), R.id.item_fm_order_demand_tv_refuse));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cancelOnARowJustConfirmedCancelsTheOrder() throws Exception {
        RecyclerView list = open().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fm_order_sign_all_rv);
        SeededServer.await(() -> list.getChildCount() > 0);
        // The first tap confirms the order. The second tap, a second later, lands on the slot that
        // now reads 取消 and opens a list of reasons instead of a plain confirmation.
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_order_demand_tv_agree_refund));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SeededServer.await(() -> "取消".equals(text(list.getChildAt(0), R.id.item_fm_order_demand_tv_agree_refund)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_order_demand_tv_agree_refund));
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        reasons.getListView().performItemClick(null, 1, 1); // the reason picker: 价格不满意
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the cancel is stored, the agree slot is hidden and only 私信 and 更多 remain on the
        // row.
        SeededServer.await(() -> "".equals(text(list.getChildAt(0), R.id.item_fm_order_demand_tv_agree_refund)));
        assertEquals("私信 更多", text(list.getChildAt(0), R.id.item_fm_order_demand_tv_chat) + " " + text(list.getChildAt(0), R.id.item_fm_order_demand_tv_more));
        // Reads the stored orders straight from the stub server at the app.server address,
        // bypassing the app, to show that the cancel reached storage; the \A delimiter makes
        // next() return the whole response.
        String stored = new Scanner(new URL(System.getProperty("app.server") + "/app3.0.0/app/order/getServiceOrderListByInfoId.do?infoId=s1").openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(stored, stored.contains("\"statusEnum\":108") && stored.contains("价格不满意"));
    }
}
