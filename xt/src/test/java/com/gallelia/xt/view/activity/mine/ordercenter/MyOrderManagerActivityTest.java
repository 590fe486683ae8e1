package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.home.StubServerRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyOrderManagerActivityTest {
    /**
     * The two order routes keep only rows whose userId equals the request's userId, so for u1 the
     * third order (owned by u2) never arrives; the task, service and filing routes have no filter
     * and return every seeded row.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{"
                    + "\"/app3.0.0/app/taskMe/getMyTaskList.do\":{\"op\":\"list\",\"collection\":\"tasks\"},"
                    + "\"/app3.0.0/app/ServiceMe/getMyTaskList.do\":{\"op\":\"list\",\"collection\":\"services\"},"
                    + "\"/app3.0.0/app/serviceOrder/getServiceOrderListByUserId.do\":"
                    + "{\"op\":\"list\",\"collection\":\"orders\",\"where\":{\"userId\":\"$userId\"}},"
                    + "\"/app3.0.0/app/order/getTaskOrderListByUserId.do\":"
                    + "{\"op\":\"list\",\"collection\":\"orders\",\"where\":{\"userId\":\"$userId\"}},"
                    + "\"/app3.0.0/app/copyrightRecord/getCopyrightOrderList.do\":{\"op\":\"list\",\"collection\":\"filings\"}}}",
            "filings.json", "[{\"orderId\":\"r9\",\"worksName\":\"Morning Song\",\"createDate\":\"2026-05-02\"}]",
            "tasks.json", "[{\"id\":\"t1\",\"title\":\"Demo song\"},{\"id\":\"t2\",\"title\":\"Album\"}]",
            "services.json", "[{\"id\":\"s1\",\"title\":\"Mixing\"}]",
            "orders.json", "[{\"id\":\"o1\",\"userId\":\"u1\",\"statusEnum\":101},{\"id\":\"o2\",\"userId\":\"u1\",\"statusEnum\":108},{\"id\":\"o3\",\"userId\":\"u2\"}]");

    /**
     * Assumes the fragment already has an inflated view; getView() is null on a fragment without
     * one, and this helper would then throw.
     */
    private static BaseQuickAdapter<?, ?> adapter(Fragment fragment, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(id)).getAdapter();
    }

    /**
     * ownRows is the expected size of the first tab: 2 for the two seeded tasks, 1 for the single
     * seeded service. The orders tab expects 2 on both sides because only o1 and o2 belong to u1.
     */
    private static void assertTabs(int flag, int ownRows) throws Exception {
        SPUtils.put("userId", "u1");
        MyOrderManagerActivity activity = Robolectric.buildActivity(MyOrderManagerActivity.class,
                new Intent().putExtra("flag", flag)).setup().get();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        BaseQuickAdapter<?, ?> own = adapter(tabs.get(0), R.id.fm_demand_manager_rv);
        BaseQuickAdapter<?, ?> orders = adapter(tabs.get(1).getChildFragmentManager().getFragments().get(0), R.id.fm_order_sign_all_rv);
        // Waiting for both lists before asserting exact sizes lets the counts catch any row the
        // userId filter should have dropped.
        SeededServer.await(() -> own.getData().size() > 0 && orders.getData().size() > 0);
        assertEquals(ownRows, own.getData().size());
        assertEquals(2, orders.getData().size());
    }

    @Test
    public void projectTabsListTheUsersProjectsAndOrderedServices() throws Exception {
        assertTabs(250, 2);
    }

    @Test
    public void serviceTabsListTheUsersServicesAndTakenOrders() throws Exception {
        assertTabs(520, 1);
    }

    /**
     * Returns the visible button labels of each of the two order rows, joined by spaces, e.g. "[私信
     * 更多, 私信 更多]" when every state button is hidden.
     */
    private static String rowButtons(int flag) throws Exception {
        SPUtils.put("userId", "u1");
        MyOrderManagerActivity activity = Robolectric.buildActivity(MyOrderManagerActivity.class,
                new Intent().putExtra("flag", flag)).setup().get();
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.fm_order_sign_all_rv);
        // Waits on laid-out child views rather than adapter data, so the rows exist and their
        // buttons are bound before they are read.
        SeededServer.await(() -> list.getChildCount() == 2);
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < 2; r++) {
            ViewGroup row = (ViewGroup) list.getChildAt(r);
            String shown = "";
            for (int i = 3; i < row.getChildCount(); i++) { // after title, name and price: 私信, 更多 and the two state buttons
                TextView button = (TextView) row.getChildAt(i);
                // Hidden buttons add nothing, so each row string holds only what the user sees.
                shown += button.getVisibility() == View.VISIBLE ? " " + button.getText() : "";
            }
            rows.add(shown.trim());
        }
        return rows.toString();
    }

    @Test
    public void orderRowsShowPrivateMessageAndMoreOnce() throws Exception {
        assertEquals("[私信 更多 取消 支付, 私信 更多]", rowButtons(250)); // 我是买家: 待支付, cancelled
        assertEquals("[私信 更多 改价, 私信 更多]", rowButtons(520)); // 我是卖家: 待支付, cancelled
    }

    @Test
    public void filingsTabListsTheUsersFilingsAndARowOpensItsOrder() throws Exception {
        MyOrderManagerActivity activity = Robolectric.buildActivity(MyOrderManagerActivity.class,
                new Intent().putExtra("flag", 250)).setup().get();
        ((ViewPager) activity.findViewById(R.id.at_order_manager_vp)).setCurrentItem(2, false);
        // Index 2 is looked up only after the pager has moved to that page, because with
        // ViewPager's default offscreen limit of one the third page is not created while page 0 is
        // current.
        RecyclerView filings = activity.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.layout_list_view);
        SeededServer.await(() -> filings.findViewById(R.id.item_works_record_tv_name) != null);
        assertEquals("Morning Song", ((TextView) filings.findViewById(R.id.item_works_record_tv_name)).getText().toString());

        // Tapping the first row should launch the filing's order screen with that filing's
        // orderId, r9.
        StubServerRule.tapRow(filings, 0);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(YueCopyRightOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("r9", order.getStringExtra("orderId"));
    }
}
