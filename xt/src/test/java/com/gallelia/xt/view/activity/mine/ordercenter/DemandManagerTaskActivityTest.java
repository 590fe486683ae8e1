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
public class DemandManagerTaskActivityTest {
    private static final String ORDERS = "{\"op\":\"list\",\"collection\":\"orders\",\"where\":{\"infoId\":\"$infoId\"}}";

    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{"
                    + "\"/app3.0.0/app/serviceInfo/getTaskDetailed.do\":{\"op\":\"one\",\"collection\":\"tasks\",\"key\":\"taskInfoId\"},"
                    + "\"/api3.0.0/app/order/getTaskOrderListByInfoId.do\":" + ORDERS + ","
                    + "\"/app3.0.0/app/order/getServiceOrderListByInfoId.do\":" + ORDERS + "}}",
            "tasks.json", "[{\"id\":\"t1\",\"title\":\"Demo song\",\"remark\":\"Needs vocals\",\"leftDay\":3}]",
            "orders.json", "[{\"id\":\"o1\",\"infoId\":\"t1\"},{\"id\":\"o2\",\"infoId\":\"t1\"},{\"id\":\"o3\",\"infoId\":\"t2\"}]");

    private static void assertTaskWithOrders(boolean isService) throws Exception {
        Intent intent = new Intent().putExtra("isService", isService).putExtra("taskId", "t1");
        DemandManagerTaskActivity activity = Robolectric.buildActivity(DemandManagerTaskActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.at_demand_tv_title);
        SeededServer.await(() -> title.getText().length() > 0);
        assertEquals("Demo song", title.getText().toString());
        assertEquals("剩余 3 天", ((TextView) activity.findViewById(R.id.at_demand_tv_complete_day)).getText().toString());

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
}
