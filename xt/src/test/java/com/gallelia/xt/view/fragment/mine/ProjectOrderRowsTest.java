/*
 * Robolectric tests for rows of project orders reached from two places: a tab of
 * MyOrderManagerActivity and the order list of a task in DemandManagerTaskActivity. A seeded
 * server serves one task, sixteen orders on two list routes, and a route that deletes all orders.
 * tapFirstRow checks what both places share: the first row opens YueProjectOrderActivity with its
 * orderId. Each test then checks the side-specific extra, paging or refresh.
 */
package com.gallelia.xt.view.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.mine.ordercenter.DemandManagerTaskActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.MyOrderManagerActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.YueProjectOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProjectOrderRowsTest {
    /**
     * Both order list routes read the same orders collection, so each screen gets the same sixteen
     * rows. The task route looks up tasks by the taskInfoId key.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{"
                    + "\"/app3.0.0/app/serviceInfo/getTaskDetailed.do\":{\"op\":\"one\",\"collection\":\"tasks\",\"key\":\"taskInfoId\"},"
                    + "\"/api3.0.0/app/order/getTaskOrderListByInfoId.do\":{\"op\":\"list\",\"collection\":\"orders\"},"
                    + "\"/app3.0.0/app/order/getTaskOrderListByUserId.do\":{\"op\":\"list\",\"collection\":\"orders\"},"
                    + "\"/test/dropOrders\":{\"op\":\"delete\",\"collection\":\"orders\",\"all\":true}}}",
            "tasks.json", "[{\"id\":\"t1\",\"title\":\"Demo song\"}]",
            "orders.json", "[{\"id\":\"o1\",\"orderId\":\"o1\",\"nickName\":\"Lin\"}" + String.join("", Collections.nCopies(15, ",{\"nickName\":\"Mo\"}")) + "]");

    /**
     * The tap needs a bound row view, so the helper waits for both adapter items and laid-out
     * children. It returns the intent for further checks.
     */
    private static Intent tapFirstRow(FragmentActivity activity, Fragment fragment) throws Exception {
        RecyclerView list = fragment.getView().findViewById(R.id.fm_order_sign_all_rv);
        SeededServer.await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        StubServerRule.tapRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YueProjectOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("orderId"));
        return next;
    }

    @Test
    public void aTakenProjectOrderOpensOnTheTakersSide() throws Exception {
        SPUtils.put("userId", "u1");
        MyOrderManagerActivity activity = Robolectric.buildActivity(MyOrderManagerActivity.class, new Intent().putExtra("flag", 520)).setup().get();
        // The list under test is the first child fragment of the activity's second fragment.
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(1);
        // From this tab, the order screen is started with order_sign set to true.
        assertTrue(tapFirstRow(activity, tab.getChildFragmentManager().getFragments().get(0)).getBooleanExtra("order_sign", false));
    }

    @Test
    public void anOrderOfTheUsersProjectOpensOnTheCustomersSide() throws Exception {
        DemandManagerTaskActivity activity = Robolectric.buildActivity(DemandManagerTaskActivity.class,
                new Intent().putExtra("isService", false).putExtra("taskId", "t1")).setup().get();
        // The test waits until the activity holds a fragment before reaching into it.
        SeededServer.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        // From the task's order list, the intent carries no order_sign extra at all.
        assertFalse(tapFirstRow(activity, activity.getSupportFragmentManager().getFragments().get(0)).hasExtra("order_sign"));
    }

    @Test
    public void theNextPageOfTakenOrdersLoadsAtTheEndOfTheFirst() throws Exception {
        SPUtils.put("userId", "u1");
        MyOrderManagerActivity activity = Robolectric.buildActivity(MyOrderManagerActivity.class, new Intent().putExtra("flag", 520)).setup().get();
        OrderSignAllFragment tab = (OrderSignAllFragment) activity.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.fm_order_sign_all_rv)).getAdapter();
        // 16 orders at 15 a page: the first page holds 15, and load-more adds the last one.
        SeededServer.await(() -> adapter.getData().size() == 15);
        tab.onLoadMoreRequested();
        SeededServer.await(() -> adapter.getData().size() == 16);
        assertEquals(16, adapter.getData().size());
    }

    @Test
    public void aRefreshThatFindsNoOrdersEmptiesTheList() throws Exception {
        DemandManagerTaskActivity activity = Robolectric.buildActivity(DemandManagerTaskActivity.class,
                new Intent().putExtra("isService", false).putExtra("taskId", "t1")).setup().get();
        SeededServer.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        OrderDemandAllFragment tab = (OrderDemandAllFragment) activity.getSupportFragmentManager().getFragments().get(0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.fm_order_sign_all_rv)).getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        // Deletes every order on the server directly through the test route, so the next refresh
        // gets an empty answer.
        new URL(System.getProperty("app.server") + "/test/dropOrders").openStream().close();
        tab.onRefresh();
        // A refresh that finds no orders must clear the rows already shown rather than keep them.
        SeededServer.await(() -> adapter.getData().isEmpty());
        assertEquals(0, adapter.getData().size());
    }
}
