/*
 * Lists the payment records of order o1 from a stub server seeded with two records for o1 and one
 * for o2. It checks that only the two o1 records reach the adapter, then reads the amount shown in
 * the first row.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmPaymentRecordActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/app/serviceDevidePrepament/getDevideList.do\":"
                    + "{\"op\":\"list\",\"collection\":\"payments\",\"where\":{\"orderId\":\"$orderId\"}}}}",
            "payments.json", "[{\"id\":\"p1\",\"orderId\":\"o1\",\"amount\":\"300\",\"statusEnum\":100},"
                    + "{\"id\":\"p2\",\"orderId\":\"o1\",\"amount\":\"200\",\"statusEnum\":200},"
                    + "{\"id\":\"p3\",\"orderId\":\"o2\",\"amount\":\"900\",\"statusEnum\":100}]");

    @Test
    public void listsThePaymentRecordsOfTheOrder() throws Exception {
        Intent intent = new Intent().putExtra("orderId", "o1");
        ConfirmPaymentRecordActivity activity = Robolectric.buildActivity(ConfirmPaymentRecordActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.base_list_rl);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waiting on the adapter's data instead of on attached children works before any layout
        // has happened.
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(2, adapter.getData().size());

        // The list is measured and laid out by hand at 1080 by 1920 so that getChildAt(0) returns
        // a bound row. That first row shows p1's amount of 300 with a ￥ prefix.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView amount = list.getChildAt(0).findViewById(R.id.item_confirm_pay_record_tv_amount);
        assertEquals("￥300", amount.getText().toString());
    }
}
