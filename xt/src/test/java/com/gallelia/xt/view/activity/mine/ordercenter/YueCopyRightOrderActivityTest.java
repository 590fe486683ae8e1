package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.mine.mymusic.MineMyWorksRecordPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YueCopyRightOrderActivityTest {
    /**
     * The one route looks up a single order by the orderId request parameter, so the intent's r1
     * has to match a seeded id.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/app/copyrightRecord/getCopyrightOrderInfo.do\":"
                    + "{\"op\":\"one\",\"collection\":\"orders\",\"key\":\"orderId\"}}}",
            "orders.json", "[{\"id\":\"r1\",\"result\":[{\"topFlag\":\"备案信息\",\"dataList\":{\"musicworksHeadId\":\"h1\",\"changeEnum\":20}},"
                    + "{\"topFlag\":\"订单信息\",\"dataList\":{\"status\":100,\"amount\":150}}]}]");

    @Test
    public void showsTheUnpaidRecordOrderAndOpensItsPayment() throws Exception {
        YueCopyRightOrderActivity activity = Robolectric.buildActivity(YueCopyRightOrderActivity.class,
                new Intent().putExtra("orderId", "r1")).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_record_order_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Two adapter items are expected, one for each seeded section.
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(2, adapter.getData().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.at_yue_record_order_ll).getVisibility());
        assertEquals("订单金额：￥150", ((TextView) activity.findViewById(R.id.at_yue_record_order_tv_totalprice)).getText().toString());

        Taps.tap(activity.findViewById(R.id.at_yue_record_order_tv_pay));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineMyWorksRecordPayActivity.class.getName(), next.getComponent().getClassName());
        // The payment screen receives the title 新建备案 and the musicworksHeadId h1, which is taken
        // from the filing section's dataList.
        assertEquals("新建备案", next.getStringExtra("recordTitle"));
        assertEquals("h1", next.getStringExtra("musicworksHeadId"));
    }
}
