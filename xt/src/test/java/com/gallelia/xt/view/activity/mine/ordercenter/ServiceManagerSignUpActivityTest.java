package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.DemandManagerBean;
import com.gallelia.xt.view.SeededServer;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerSignUpActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{\"/app3.0.0/app/order/getServiceOrderListByInfoId.do\":"
                    + "{\"op\":\"list\",\"collection\":\"orders\",\"where\":{\"infoId\":\"$infoId\"}}}}",
            "orders.json", "[{\"id\":\"o1\",\"infoId\":\"s1\"},{\"id\":\"o2\",\"infoId\":\"s9\"}]");

    @Test
    public void showsTheServiceAndItsSignUps() throws Exception {
        DemandManagerBean bean = new Gson().fromJson(
                "{\"id\":\"s1\",\"title\":\"Mixing\",\"leftDay\":5,\"signUpEndTime\":\"2500-01-01 00:00:00\"}", DemandManagerBean.class);
        ServiceManagerSignUpActivity activity = Robolectric.buildActivity(ServiceManagerSignUpActivity.class,
                new Intent().putExtra("beanInfo", bean)).setup().get();
        assertEquals("Mixing", ((TextView) activity.findViewById(R.id.at_service_manager_tv_title)).getText().toString());
        assertEquals("长期", ((TextView) activity.findViewById(R.id.at_service_manager_tv_day)).getText().toString());

        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fm_order_sign_all_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        assertEquals(1, adapter.getData().size());
    }
}
