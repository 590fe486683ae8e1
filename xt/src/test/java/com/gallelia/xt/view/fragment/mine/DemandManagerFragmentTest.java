/*
 * A Robolectric test that the demand list reloads from its first page when the fragment gets an
 * activity result after paging. It loads two pages from a seeded server holding sixteen tasks,
 * then feeds the fragment a result. It checks that the list is back to the first page.
 */
package com.gallelia.xt.view.fragment.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemandManagerFragmentTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{\"/app3.0.0/app/taskMe/getMyTaskList.do\":"
                    + "{\"op\":\"list\",\"collection\":\"tasks\"}}}",
            "tasks.json", rows());

    /**
     * Sixteen tasks, t1 to t16, so a page of 15 leaves one row for the second page.
     */
    private static String rows() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i <= 16; i++) {
            sb.append(i > 1 ? "," : "").append("{\"id\":\"t").append(i).append("\",\"title\":\"Project ").append(i).append("\"}");
        }
        return sb.append("]").toString();
    }

    @Test
    public void returningFromTheEditorAfterASecondPageReloadsTheFirst() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DemandManagerFragment fragment = DemandManagerFragment.newInstance(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.fm_demand_manager_rv)).getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        fragment.onLoadMoreRequested();
        // Both pages are now loaded: 15 plus 1 gives 16 rows.
        SeededServer.await(() -> adapter.getData().size() > 15);

        // Even a cancelled result with this request code triggers the reload.
        fragment.onActivityResult(0x36, Activity.RESULT_CANCELED, null);
        // Waits until the 16 rows are replaced; the reload yields the first 15, with t1 first.
        SeededServer.await(() -> adapter.getData().size() != 16);
        assertEquals("t1", ((com.gallelia.xt.entity.DemandManagerBean) adapter.getData().get(0)).getId());
        assertEquals(15, adapter.getData().size());
    }
}
